/*
 * Loads the city picker's hot and full city lists from bundled JSON read through
 * AppJsonFileReader, where each list sits under data.lists. It also keeps location values as
 * shared static fields. Both loaders parse the same way and differ only in the file name they
 * read.
 */
package com.ixvafen.yaoxue.common.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvafen.yaoxue.base.BaseBean;
import com.ixvafen.yaoxue.common.utils.AppJsonFileReader;
import com.zaaach.citypicker.model.City;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonData extends BaseBean {
    /**
     * Process-wide coordinates and street text held as static fields; nothing here writes them, so
     * they keep whatever the rest of the app last stored.
     */
    public static double lng;
    public static double lat;
    public static String streed;
    private final static String hotCityFileName="hotCity.json";
    private final static String allCityFileName="allCity.json";
    public static List<City> getHotCitys(Context context){
        List<City> hotCitys=null;
        String datas = AppJsonFileReader.getJson(context,hotCityFileName);
        try {
            JSONObject json = new JSONObject(datas);
            // optString returns a nested object as its JSON text, so the value can be parsed again
            // one level down.
            String data=json.optString("data");
            JSONObject dataJson=new JSONObject(data);
            data=dataJson.optString("lists");
            Gson gson = new Gson();
            hotCitys = gson.fromJson(data, new TypeToken<List<City>>() {
            }.getType());

        } catch (JSONException e) {
            // Only JSONException is caught; the method then returns null, so callers must handle a
            // null list.
            e.printStackTrace();
        }
         return hotCitys;
    }
    public static List<City> getAllCitys(Context context){
        List<City> allCitys=null;
        String datas = AppJsonFileReader.getJson(context,allCityFileName);
        try {
            JSONObject json = new JSONObject(datas);
            String data=json.optString("data");
            JSONObject dataJson=new JSONObject(data);
            data=dataJson.optString("lists");
            Gson gson = new Gson();
            allCitys = gson.fromJson(data, new TypeToken<List<City>>() {
            }.getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allCitys;
    }
}
