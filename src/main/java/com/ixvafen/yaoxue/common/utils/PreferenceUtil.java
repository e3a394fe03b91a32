/*
 * Wraps the app's default SharedPreferences to hold two flags: whether the user profile is
 * complete and whether this is the first launch. getInstance shares one instance. Setters commit
 * synchronously, and getters return a default when the key is unset.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    private static PreferenceUtil instance;
    public SharedPreferences preference;

    //是否是第一次进入
    public static String PRFERENCE_FIRSY_TIME = "sys_time";
    //登录用户的信息
    public static String PRFERENCE_USER_INFO = "user_info";
    //是否完善用户资料
    public static String PRFERENCE_IS_COMPLEETE = "is_complete";

    /**
     * synchronized so two threads cannot both see null and build separate instances. Only the
     * Context from the first call is used.
     */
    public static synchronized PreferenceUtil getInstance(Context cs) {
        if (instance == null) {
            instance = new PreferenceUtil(cs);
        }
        return instance;
    }

    public PreferenceUtil(Context cs) {
        preference = PreferenceManager.getDefaultSharedPreferences(cs);
    }

    public void setCompleteInfo(boolean complete) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(PRFERENCE_IS_COMPLEETE, complete);
        editor.commit();
    }

    public boolean isCompleteInfo() {
        return preference.getBoolean(PRFERENCE_IS_COMPLEETE, false);
    }

    public void setFirstTime(boolean firsttime) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(PRFERENCE_FIRSY_TIME, firsttime);
        editor.commit();
    }

    public boolean getFirstTime() {
        return preference.getBoolean(PRFERENCE_FIRSY_TIME, true);
    }
}
