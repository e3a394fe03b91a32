package com.ixvafen.yaoxue;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

/**
 * The host device's geocoder: answers every fix with the address given to it (Robolectric's own
 * geocoder shadow keeps its answer per instance, which the location stand-in can't reach).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    public static List<Address> answer = Collections.emptyList();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }
}
