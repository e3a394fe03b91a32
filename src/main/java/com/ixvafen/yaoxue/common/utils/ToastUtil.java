/*
 * Shows short or long Toasts; the three-argument form picks the length from a millisecond hint.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration为毫秒, 超过2秒用长提示
     */
    public static void show(Context context, String msg, int duration) {
        // Exactly 2000 ms still gives a short Toast; only larger values give a long one.
        Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
