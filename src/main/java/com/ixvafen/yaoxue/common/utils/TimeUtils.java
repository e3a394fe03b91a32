/*
 * Converts a stored timestamp into a coarse relative label for display.
 */
package com.ixvafen.yaoxue.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 距现在的时间: 刚刚 / n分钟前 / n小时前 / n天前
     * time为"yyyy-MM-dd HH:mm:ss"; 无法识别时原样返回
     */
    public static String getBetweenTimeByT(String time) {
        long millis;
        try {
            // The time is parsed in the device's default time zone; only ParseException is caught,
            // so a null time still throws.
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        // Integer division truncates: 125 seconds gives 2分钟前, 7200 gives 2小时前 and 90000 gives 1天前.
        // A future time gives a negative age, and so 刚刚.
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        return seconds / (24 * 60 * 60) + "天前";
    }
}
