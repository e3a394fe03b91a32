// Stand-in for AMap's com.amap.api.location.AMapLocationClient, a device stand-in: the served AMap
// client needs AMap's servers. This one takes the fix from Android's LocationManager (the newest last
// known location of any provider) and the city and address from android.location.Geocoder (on a
// worker thread). Without location permission it reports error 12, without a fix or without an
// address for it error 6, as the real client reports failures. The result is delivered to the
// listener on the main thread; the option is not kept (it always answers once).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final int ERROR_LOCATION_FAILED = 6;
    private static final int ERROR_NO_PERMISSION = 12;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        final Location fix;
        try {
            fix = lastKnownLocation();
        } catch (SecurityException e) {
            deliver(failure(ERROR_NO_PERMISSION));
            return;
        }
        if (fix == null) {
            deliver(failure(ERROR_LOCATION_FAILED));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(geocode(fix));
            }
        }).start();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private AMapLocation geocode(Location fix) {
        List<Address> addresses = null;
        if (Geocoder.isPresent()) {
            try {
                addresses = new Geocoder(mContext, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            } catch (IOException e) {
                addresses = null;
            }
        }
        if (addresses == null || addresses.isEmpty()) {
            return failure(ERROR_LOCATION_FAILED);
        }
        Address address = addresses.get(0);
        AMapLocation location = new AMapLocation(fix);
        String city = address.getLocality();
        if (city == null) {
            city = address.getSubAdminArea();
        }
        if (city == null) {
            city = address.getAdminArea();
        }
        location.setCity(city == null ? "" : city);
        location.setAddress(addressText(address));
        return location;
    }

    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }

    private static AMapLocation failure(int errorCode) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        return location;
    }

    private void deliver(final AMapLocation location) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }
}
