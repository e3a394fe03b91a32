/*
 * Checks whether the AMap app is installed by asking PackageManager for its package.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查工具
 */
public class CheckUtils {

    /**
     * 是否安装了高德地图
     */
    public static boolean isMinimap(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
