/*
 * Runs the app once inside Robolectric as an entry point rather than a check. It picks a backend,
 * either a stub server on a free port or the host named by the yaoxue.host system property, and
 * points Constants.BASE_MAIN_HOST at it. It then gives the device a location and launches
 * MainActivity, letting the main looper run for about five seconds so network answers can reach
 * the screen. Finally it walks the decor view to print the visible texts and renders the view into
 * a PNG. A stub server started here is stopped at the end, once the screenshot is written.
 */
package com.ixvafen.yaoxue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stub server (unless -Dyaoxue.host names a backend),
 * gives the host device a location fix, launches MainActivity as the launcher does, then prints
 * the texts on the screen and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty default means no backend was named, which selects the stub server below.
        String host = System.getProperty("yaoxue.host", "");
        StubServer server = null;
        if (host.isEmpty()) {
            // Port 0 lets the system choose a free port, which baseUrl then reports.
            server = StubServer.start(0);
            host = server.baseUrl();
        }
        Constants.BASE_MAIN_HOST = host.endsWith("/") ? host : host + "/";
        System.out.println("backend: " + Constants.BASE_MAIN_HOST);

        DeviceGeocoder.giveFixInFuzhou();

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        // setup() drives the activity through create, start, resume and visible before get returns
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The main looper only runs when idled here, so 100 rounds of idling plus a 50 ms sleep
        // give background work about five seconds to post its results to the screen.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("screen texts:");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, so the image covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + png.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }

    /** Prints the texts of the views that show on the screen (not those of pages beside it). */
    private static void printTexts(View view) {
        // A view that is hidden, or that has no part inside the window (such as a pager page off
        // to the side), is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, so the listing holds only words the screen actually shows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
