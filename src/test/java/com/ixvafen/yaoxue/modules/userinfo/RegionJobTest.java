/*
 * Tests the three region screens started from the address edit screen. pickRegion follows the
 * intent each screen starts, province then city then area, and taps a row by name on each. It then
 * checks that all three close and that the names land in the static Constants fields. The test
 * keeps the edit screen stopped meanwhile and restarts it before reading its area text. The
 * regions sit in the LitePal database as ProvinceBean rows, so the row count shows whether the
 * asset was read and stored only once.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.ProvinceBean;
import com.ixvafen.yaoxue.modules.userinfo.ui.EditAddressActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.SelectAreaActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.SelectCityActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.SelectProvinceActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.ixvafen.yaoxue.modules.userinfo.AddressJobTest.editIntentFromTheAddressBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J34: pick province, city and area; the regions come from shop_area.json once, then from the database. */
public class RegionJobTest extends JobTest {

    /** Entries in src/main/assets/shop_area.json, four of them provinces. */
    private static final int REGIONS = 35;

    @Test
    public void firstUseSeedsTheRegionsLaterUseReadsThemBackEditGetsEachChoice() {
        login("13800138000", "123456");
        // setup takes the screen through create, start and resume, with an intent built as the
        // address book builds it.
        ActivityController<EditAddressActivity> controller =
                Robolectric.buildActivity(EditAddressActivity.class, editIntentFromTheAddressBook()).setup();
        EditAddressActivity edit = controller.get();
        TextView area = (TextView) edit.findViewById(R.id.tv_edit_address_area);
        assertEquals("福建省 福州市 台江区", area.getText().toString());

        // first use: read from the asset and stored
        click(edit.findViewById(R.id.rl_edit_address_select_area));
        // The edit screen is stopped while the pickers run and restarted afterwards. This gives it
        // the lifecycle calls it gets in use when the pickers close.
        controller.pause().stop();
        pickRegion(edit, "浙江省", "杭州市", "西湖区");
        controller.restart().resume();
        settle();
        // Unlike the stored "福建省 福州市 台江区", the fresh choice shows the three names without spaces.
        assertEquals("浙江省杭州市西湖区", area.getText().toString());
        assertEquals(21, Constants.provinceId);
        assertEquals(22, Constants.cityId);
        assertEquals(23, Constants.areaId);
        // Storing the regions can finish after the pick, so the count waits until the first row
        // exists.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DataSupport.isExist(ProvinceBean.class);
            }
        });
        // All 35 entries are stored, not only the 4 provinces.
        assertEquals(REGIONS, DataSupport.findAll(ProvinceBean.class).size());

        // later use: read back, not stored again
        click(edit.findViewById(R.id.rl_edit_address_select_area));
        controller.pause().stop();
        pickRegion(edit, "江苏省", "苏州市", "姑苏区");
        controller.restart().resume();
        settle();
        assertEquals("江苏省苏州市姑苏区", area.getText().toString());
        // Still 35: the second pick read the rows back without adding any.
        assertEquals(REGIONS, DataSupport.findAll(ProvinceBean.class).size());
    }

    /** From the caller's tap on the area row: the three screens, each choice by name; all three close. */
    static void pickRegion(Activity caller, String province, String city, String area) {
        Intent intent = nextStarted(caller);
        assertEquals(SelectProvinceActivity.class.getName(), intent.getComponent().getClassName());
        SelectProvinceActivity provinces = start(SelectProvinceActivity.class, intent);
        final ListView list = (ListView) provinces.findViewById(R.id.lv_province);
        // The regions load asynchronously, and tapRow needs both the adapter and laid-out rows.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        // only the area_deep 1 entries
        assertEquals(4, list.getAdapter().getCount());
        tapRow(list, province);
        // The city and area screens reuse the lv_province list id.
        SelectCityActivity cities = start(SelectCityActivity.class, nextStarted(provinces));
        // settle lets their lists fill before a row is tapped.
        settle();
        tapRow((ListView) cities.findViewById(R.id.lv_province), city);
        SelectAreaActivity areas = start(SelectAreaActivity.class, nextStarted(cities));
        settle();
        tapRow((ListView) areas.findViewById(R.id.lv_province), area);
        assertTrue(provinces.isFinishing() && cities.isFinishing() && areas.isFinishing());
        assertEquals(province, Constants.PROVINCE);
        assertEquals(city, Constants.CITY);
        assertEquals(area, Constants.AREA);
    }
}
