/*
 * Thin wrappers over android.util.Log; the one-argument e uses the fixed tag "yaoxue".
 */
package com.ixvafen.yaoxue.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "yaoxue";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // String.valueOf lets any object, including null, be logged as text.
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
