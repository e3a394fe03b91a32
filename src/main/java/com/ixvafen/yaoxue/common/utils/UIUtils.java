/*
 * Shortcuts for starting activities with optional string or Parcelable extras, and for inflating
 * views and reading colors and drawables through the App instance's context.
 */
package com.ixvafen.yaoxue.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixvafen.yaoxue.app.App;

/**
 * 界面跳转和资源读取工具
 */
public class UIUtils {

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 注意参数顺序: 先值后键
     */
    public static void startActivity(Context context, Class<?> cls, String value, String key) {
        // Here value comes before key, but in the Parcelable overload it comes after. Swapping the
        // arguments still compiles for two strings and stores the wrong extra.
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * 注意参数顺序: 先键后值
     */
    public static void startActivity(Context context, Class<?> cls, String key, Parcelable value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, String value, String key, String lat, String lng) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        // lat and lng are stored under the fixed keys "lat" and "lng", next to the caller's own
        // key.
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the layout root's own layout_ parameters are dropped.
        return View.inflate(App.getInstance(), layoutId, null);
    }

    public static int getColor(int colorRes) {
        // ContextCompat reads the resource in a way that works across API levels, using the
        // application context rather than an activity's theme.
        return ContextCompat.getColor(App.getInstance(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(App.getInstance(), drawableRes);
    }
}
