package com.ixvafen.yaoxue.common.utils;

import android.util.Log;

/**
 * 日志工具, isDebug为false时不输出
 */
public class LogUtil {

    public static boolean isDebug = true;

    private static final String TAG = "yaoxue";

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
