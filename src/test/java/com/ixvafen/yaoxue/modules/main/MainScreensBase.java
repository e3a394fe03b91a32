package com.ixvafen.yaoxue.modules.main;

import android.support.v4.view.ViewPager;

import com.ixvafen.yaoxue.DeviceGeocoder;
import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.annotation.Config;

/** What the main screen's tests share: starting MainActivity as the launcher does, with a device fix. */
@Config(shadows = DeviceGeocoder.class)
abstract class MainScreensBase extends JobTest {

    /** Starts the app located in Fuzhou and waits until the title shows the city. */
    static MainActivity startLocated() {
        DeviceGeocoder.giveFixInFuzhou();
        MainActivity main = start(MainActivity.class);
        waitShown(screen(main), "福州市");
        return main;
    }

    static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.contentPager);
    }
}
