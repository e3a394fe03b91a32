package com.ixvafen.yaoxue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;
import com.jaiky.imagespickers.ImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: a fresh stub server on 127.0.0.1 for each test, the app pointed at it,
 * helpers to let main-thread and io work finish, and the steps the jobs share: finding what the
 * screen shows and tapping it, reading and tapping list rows, picking a picture.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Constants.BASE_MAIN_HOST = server.baseUrl();
        Constants.isFromPayment = false;
        Constants.isSelectAddress = false;
        Constants.slectCity = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs what is posted to the main thread and waits for io work until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish: idles until nothing new arrives for a short while. */
    protected static void settle() {
        try {
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(40);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs the member in over the app's own API and keeps the session as LoginActivity does. */
    protected void login(String mobile, String password) {
        InfoResult<UserBean> result = RetrofitManager.builder().apiService.login(mobile, password, "test-udid")
                .map(new ResultFunc<InfoResult<UserBean>>()).toBlocking().first();
        App.getInstance().saveUserInfo(result.getInfo());
        App.getInstance().saveToken(result.getInfo().getToken());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The home screen with its city chosen, once its four tabs are made. */
    protected static MainActivity openHome() {
        Constants.slectCity = "福州市";
        final MainActivity main = start(MainActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.rl_message) != null;
            }
        });
        return main;
    }

    /** The next activity the app started, or fails. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    /** Every text shown on the screen under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible text view under the view showing exactly this text, or null. */
    protected static TextView viewShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest view around it that takes the tap (title bar slots, tabs). */
    protected static void tapText(View root, String text) {
        View view = viewShowing(root, text);
        if (view == null) {
            fail("no \"" + text + "\" shown in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void waitShown(final View root, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    /** Every visible view of the type under the view, in drawing order. */
    protected static <T extends View> List<T> viewsOfType(View view, Class<T> type) {
        List<T> out = new ArrayList<T>();
        collectViews(view, type, out);
        return out;
    }

    private static <T extends View> void collectViews(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), type, out);
            }
        }
    }

    /** The adapter of the list's data rows (the list's headers and footers left out). */
    protected static Adapter dataAdapter(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static int rowCount(AdapterView<?> list) {
        Adapter rows = dataAdapter(list);
        return rows == null ? 0 : rows.getCount();
    }

    protected static void waitForRowCount(final AdapterView<?> list, final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(list) == count;
            }
        });
    }

    /** The first text of each data row, as the list's adapter draws it. */
    protected static List<String> rowTitles(AdapterView<?> list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < rowCount(list); i++) {
            out.add(texts(dataAdapter(list).getView(i, null, list)).get(0));
        }
        return out;
    }

    /** Waits for requests until the list's rows show these first texts, then asserts them. */
    protected static void awaitRowTitles(final AdapterView<?> list, final List<String> expected) {
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // drawing the rows is slow: only when their number is right
                    return rowCount(list) == expected.size() && expected.equals(rowTitles(list));
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, rowTitles(list));
        }
    }

    /** The data row (0 = first) whose texts include the text, as the list's adapter draws it; -1 if none. */
    private static int rowIndex(AdapterView<?> list, String text) {
        for (int i = 0; i < rowCount(list); i++) {
            if (texts(dataAdapter(list).getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the data row whose texts include the text. */
    protected static void tapRow(AdapterView<?> list, String text) {
        int row = rowIndex(list, text);
        if (row < 0) {
            fail("no row shows \"" + text + "\" in " + rowTitles(list));
        }
        int position = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(dataAdapter(list).getView(row, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this text in the open drop-down popup (every shown list but the content list). */
    protected static void pickFromPopup(View root, String text) {
        for (ListView list : viewsOfType(root, ListView.class)) {
            if (!(list instanceof XListView) && rowIndex(list, text) >= 0) {
                tapRow(list, text);
                return;
            }
        }
        fail("no entry " + text);
    }

    /** The laid-out row of the list whose texts include the text, or null. */
    protected static View rowShowing(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the list's "查看更多" footer. */
    protected static void tapLoadMore(ListView list) {
        Adapter all = list.getAdapter();
        TextView more = viewShowing(all.getView(all.getCount() - 1, null, list), "查看更多");
        if (more == null) {
            fail("no 查看更多 footer");
        }
        click(more);
    }

    /** Taps "查看更多" while the server can't be reached; the failed request must leave the footer ready. */
    protected void tapLoadMoreOffline(final ListView list) {
        Constants.BASE_MAIN_HOST = "http://127.0.0.1:1/";
        tapLoadMore(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Adapter all = list.getAdapter();
                return viewShowing(all.getView(all.getCount() - 1, null, list), "查看更多") != null;
            }
        });
        Constants.BASE_MAIN_HOST = server.baseUrl();
    }

    /** A view of the most recently shown DialogPlus dialog of the activity. */
    protected static View dialogView(Activity activity, int id) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View found = content.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no dialog view");
    }

    /** Puts a small PNG in the device's pictures folder, where the image picker looks. */
    protected static void putPictureOnDevice() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "picture.png"));
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Refuses the storage the screen has just asked for, as the system's prompt would; no picker (request 1002) opens. */
    protected static void refuseStorage(Activity asking) {
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(asking).getNextStartedActivityForResult()) != null) {
            assertNotEquals(1002, started.requestCode);
        }
    }

    /** The image picker the screen has just asked for (request 1002): its one picture, confirmed, handed back. */
    protected static void pickThePicture(Activity asking) {
        ShadowActivity.IntentForResult request = shadowOf(asking).getNextStartedActivityForResult();
        assertEquals(1002, request.requestCode);
        ImageSelectorActivity picker = start(ImageSelectorActivity.class, request.intent);
        GridView pictures = viewsOfType(screen(picker), GridView.class).get(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        tapText(screen(picker), "确定(1/1)");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(asking).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The member's collect of the course or book, or null. */
    protected Store.Collect collectOf(String mid, String itemId) {
        synchronized (server.store) {
            for (Store.Collect c : server.store.collects) {
                if (c.mid.equals(mid) && c.item_id.equals(itemId)) {
                    return c;
                }
            }
            return null;
        }
    }
}
