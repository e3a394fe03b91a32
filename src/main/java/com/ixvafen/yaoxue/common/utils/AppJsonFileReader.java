/*
 * Reads a UTF-8 asset file into one string, and parses a JSON array into a ProvinceBean list with
 * Gson.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.yaoxue.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 读取assets里的json文件
 */
public class AppJsonFileReader {

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On an IOException the text read so far is returned, which is an empty string if the
            // file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 省市区列表(json数组)
     */
    public static List<ProvinceBean> getDatas(String json) {
        // The anonymous TypeToken keeps the element type, so Gson builds ProvinceBean objects
        // rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }
}
