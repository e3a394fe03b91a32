package com.ixvafen.yaoxue;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host device's geocoder: answers every fix with the address given to it (Robolectric's own
 * geocoder shadow keeps its answer per instance, which the location stand-in can't reach).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    public static List<Address> answer = Collections.emptyList();

    /** The device knows where it is (Fuzhou, Gulou) and may tell the app. */
    public static void giveFixInFuzhou() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.08);
        fix.setLongitude(119.30);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("福建省");
        address.setLocality("福州市");
        address.setSubLocality("鼓楼区");
        address.setAddressLine(0, "福建省福州市鼓楼区五四路");
        answer = Collections.singletonList(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }
}
