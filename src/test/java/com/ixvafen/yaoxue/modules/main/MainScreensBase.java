package com.ixvafen.yaoxue.modules.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.DeviceGeocoder;
import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen's tests share: a device fix, starting MainActivity as the launcher does,
 * finding what the screen shows and tapping it.
 */
@Config(shadows = DeviceGeocoder.class)
abstract class MainScreensBase extends JobTest {

    /** The device knows where it is (Fuzhou, Gulou) and may tell the app. */
    static void giveFix(String city) {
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

    /** Starts the app located in Fuzhou and waits until the title shows the city. */
    static MainActivity startLocated() {
        giveFix("福州市");
        MainActivity main = start(MainActivity.class);
        awaitText(main, "福州市");
        return main;
    }

    static void awaitText(final Activity activity, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.contentPager);
    }

    /** The visible text view showing exactly this text, or null. */
    static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view showing this text. */
    static void tapText(View root, String text) {
        TextView view = shown(root, text);
        if (view == null) {
            fail("nothing shows " + text + " in " + texts(root));
        }
        click(view);
    }

    /** Every visible view of the type under root, in drawing order. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<T>();
        collect(view, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    static int dataRows(AdapterView<?> list) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - headers - footers;
    }

    /** The first text of each data row, as the list's adapter draws it (headers and footers left out). */
    static List<String> rows(AdapterView<?> list) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = headers; i < headers + dataRows(list); i++) {
            out.add(texts(adapter.getView(i, null, list)).get(0));
        }
        return out;
    }

    static void awaitRows(final AdapterView<?> list, final List<String> expected) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // drawing the rows is slow: only when their number is right
                    return dataRows(list) == expected.size() && expected.equals(rows(list));
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, rows(list));
        }
    }

    /** Taps the data row showing this text. */
    static void tapRow(AdapterView<?> list, String text) {
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int row = rows(list).indexOf(text);
        if (row < 0) {
            fail(text + " not in " + rows(list));
        }
        int position = row + headers;
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        settle();
    }
}
