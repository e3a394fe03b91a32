/*
 * Returns a device identifier: ANDROID_ID when the system gives one, otherwise a random UUID kept
 * in the default SharedPreferences so that later calls return the same value.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.ixvafen.yaoxue.app.App;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtil {

    private static final String PRFERENCE_UDID = "udid";

    /**
     * ANDROID_ID, 取不到时用保存下来的随机UUID
     */
    public static String getUDID() {
        String udid = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtil.isEmpty treats null and "" alike, so either one falls back to the stored UUID.
        if (TextUtil.isEmpty(udid)) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
            udid = preference.getString(PRFERENCE_UDID, "");
            if (TextUtil.isEmpty(udid)) {
                udid = UUID.randomUUID().toString();
                // commit writes synchronously, so the UUID is saved before it is returned.
                preference.edit().putString(PRFERENCE_UDID, udid).commit();
            }
        }
        return udid;
    }
}
