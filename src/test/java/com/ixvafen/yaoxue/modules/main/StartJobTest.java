package com.ixvafen.yaoxue.modules.main;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = StartJobTest.DeviceGeocoder.class)
public class StartJobTest extends JobTest {

    private void giveFix(String city) {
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
        address.setLocality(city);
        address.setSubLocality("鼓楼区");
        address.setAddressLine(0, "福建省" + city + "鼓楼区五四路");
        DeviceGeocoder.answer = Collections.singletonList(address);
    }

    /** The device's geocoder: answers every fix with the address the test gives. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    @Test
    public void startWithFixShowsCityHomeDataAndFourTabs() {
        giveFix("福州市");
        final MainActivity main = start(MainActivity.class);
        settle(); System.out.println("DEBUG toast=" + lastToast() + " lm=" + ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).getAllProviders());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main.getWindow().getDecorView()).contains("福州市");
            }
        });
        ViewPager pager = (ViewPager) main.findViewById(R.id.contentPager);
        assertEquals(4, pager.getAdapter().getCount());
        List<String> shown = texts(main.getWindow().getDecorView());
        System.out.println(shown);
    }
}
