/*
 * Starts route navigation from the position held in CommonData to the given destination. When
 * isInstalled is true it goes through the AMap app's URI scheme, otherwise through AMap's web
 * navigation page in a browser. webMode turns the app's mode codes into the web page's mode words.
 */
package com.ixvafen.yaoxue.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvafen.yaoxue.common.data.CommonData;

/**
 * 打开地图导航: 装了高德地图就用高德地图, 否则用浏览器打开高德网页地图
 */
public class OpenMapUtils {

    /**
     * @param mode 高德路线的方式t (0驾车, 1公交, 2步行)
     */
    public static void openMinimap(Context context, boolean isInstalled, String startName, String lat, String lng,
                                   String destName, String mode) {
        Intent intent;
        if (isInstalled) {
            String uri = "androidamap://route?sourceApplication=" + Uri.encode("要学")
                    + "&slat=" + CommonData.lat + "&slon=" + CommonData.lng + "&sname=" + Uri.encode(startName)
                    + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(destName)
                    + "&dev=0&t=" + mode;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // setPackage limits the intent to the AMap app, so no other handler of the scheme is
            // picked; place names are Uri-encoded, while coordinates and mode are appended as they
            // are.
            intent.setPackage("com.autonavi.minimap");
        } else {
            // The web form gives each point as longitude, latitude, name, which is the reverse of
            // the app's lat/lon order.
            String uri = "http://uri.amap.com/navigation?from=" + CommonData.lng + "," + CommonData.lat + ","
                    + Uri.encode(startName) + "&to=" + lng + "," + lat + "," + Uri.encode(destName)
                    + "&mode=" + webMode(mode) + "&src=yaoxue&callnative=0";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        context.startActivity(intent);
    }

    private static String webMode(String mode) {
        // "1" maps to bus and "2" to walk; "0", null or any other value falls back to car.
        if ("1".equals(mode)) {
            return "bus";
        } else if ("2".equals(mode)) {
            return "walk";
        }
        return "car";
    }
}
