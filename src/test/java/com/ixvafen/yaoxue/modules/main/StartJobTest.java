/*
 * Covers start-up and city choice on the main screen. With a location fix, the title shows the
 * city, home data loads and the pager holds four fragments. With no fix and a refused location
 * permission, the app still builds all four tabs after a 定位失败 toast. Picking a city from the title
 * goes one of two ways. Before any tab click, the main screen finishes and is started again in the
 * new city. After a tab click, the picker is started for result and its answer updates the title
 * in place.
 */
package com.ixvafen.yaoxue.modules.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start and locate, J2 pick a city. */
public class StartJobTest extends MainScreensBase {

    @Test
    public void startWithFixShowsCityHomeDataAndFourTabs() {
        MainActivity main = startLocated();
        settle();
        List<String> shown = texts(screen(main));
        assertTrue(shown.containsAll(Arrays.asList("福州市", "搜索机构/课程/图书", "首页", "附近", "发现", "我的")));
        // home data: the category grid and the best institutions
        assertTrue(shown.containsAll(Arrays.asList("音乐", "美术", "外语", "体育", "学科辅导", "精品机构", "小天才钢琴艺术中心")));
        // There are four pages in the adapter and four fragments in the manager right after start,
        // so every tab's fragment exists before it is first visited.
        assertEquals(4, pager(main).getAdapter().getCount());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertEquals(0, pager(main).getCurrentItem());
    }

    @Test
    public void withoutLocationSaysLocationFailedAndStillFillsTheTabs() {
        // no fix and the user refuses the location permission the app asks for
        MainActivity main = start(MainActivity.class);
        // The app asks only for coarse location. The denial is delivered by calling the activity's
        // permission callback directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("定位失败");
        settle();
        assertEquals(4, pager(main).getAdapter().getCount());
        List<String> shown = texts(screen(main));
        // The search hint is missing, yet text from the home, find and my tabs is present, so all
        // four tabs were filled despite the failed location.
        assertFalse(shown.contains("搜索机构/课程/图书"));
        assertTrue(shown.containsAll(Arrays.asList("音乐", "找机构", "退出登录")));
        click(main.findViewById(R.id.tab_near_by));
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void pickCityFromTheFirstTitleStartsTheAppAgainInThatCity() {
        MainActivity main = startLocated();
        tapText(main.findViewById(R.id.title_bar), "福州市");
        assertTrue(main.isFinishing());
        Intent open = nextStarted(main);
        assertEquals(CityPickerActivity.class.getName(), open.getComponent().getClassName());

        CityPickerActivity picker = start(CityPickerActivity.class, open);
        tapRow(viewsOfType(screen(picker), ListView.class).get(0), "杭州");
        // The choice is held in the static Constants.slectCity, which every screen in the process
        // shares.
        assertEquals("杭州", Constants.slectCity);
        assertTrue(picker.isFinishing());

        MainActivity again = start(MainActivity.class, nextStarted(picker));
        waitShown(screen(again), "杭州");
        assertEquals(4, pager(again).getAdapter().getCount());
    }

    @Test
    public void pickCityAfterATabClickPutsItInTheTitleAndKeepsFourTabs() {
        MainActivity main = startLocated();
        click(main.findViewById(R.id.tab_near_by));
        click(main.findViewById(R.id.tab_home));
        tapText(main.findViewById(R.id.title_bar), "福州市");
        assertFalse(main.isFinishing());
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), open.intent.getComponent().getClassName());

        // The picker is built directly rather than through start, and given main as its caller, so
        // the result code and intent it sets can be handed back to main.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, open.intent).setup().get();
        shadowOf(picker).setCallingActivity(main.getComponentName());
        tapRow(viewsOfType(screen(picker), ListView.class).get(0), "上海");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(main).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitShown(screen(main), "上海");
        settle();
        assertTrue(texts(main.findViewById(R.id.title_bar)).contains("上海"));
        ViewPager pager = pager(main);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }
}
