/*
 * Filters, sorts and pages the nearby institutions on the main screen's second tab. The drop-down
 * menu's headers are reached by position, and each tap opens its panel. Choosing an area only
 * fills the street list, while choosing a street reloads from page one. The sort and category
 * choices then reorder or narrow that result. Opening a row passes the institution's id and
 * coordinates as string extras, and the 全部 area entry clears every filter at once.
 */
package com.ixvafen.yaoxue.modules.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J9 nearby institutions: area/street, category and sort filters, paging, opening a row. */
public class NearByJobTest extends MainScreensBase {

    /**
     * These are the ten first-page rows with no filter; the test expects them back once the
     * filters are cleared.
     */
    private static final List<String> PAGE_1 = Arrays.asList("小天才钢琴艺术中心", "星光声乐培训学校", "丹青美术工作室",
            "墨香书法学堂", "环球少儿英语", "樱花日语学院", "飞跃篮球训练营", "海豚游泳俱乐部", "勇士跆拳道馆", "学而思维数学");

    /** The menu's header i (0 附近, 1 全部分类, 2 智能排序), tapped. */
    private static TextView header(DropDownMenu menu, int i) {
        // Headers are every other child of the menu's first child, so header i sits at index 2 *
        // i, giving 0, 2 and 4 for the three headers.
        TextView tab = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(2 * i);
        click(tab);
        return tab;
    }

    @Test
    public void filterSortPageAndOpenNearbyInstitutions() {
        MainActivity main = startLocated();
        click(main.findViewById(R.id.tab_near_by));
        DropDownMenu menu = viewsOfType(screen(main), DropDownMenu.class).get(0);
        XListView list = viewsOfType(menu, XListView.class).get(0);
        awaitRowTitles(list, PAGE_1);
        tapLoadMore(list);
        awaitRowTitles(list, concat(PAGE_1, "博文初中辅导中心", "韩语之家", "彩虹画室", "绿茵足球学校"));

        // an area only lists its streets; a street filters, from page 1 again
        TextView area = header(menu, 0);
        ListView areas = (ListView) menu.findViewById(R.id.lvProList);
        ListView streets = (ListView) menu.findViewById(R.id.lvCityList);
        assertEquals(Arrays.asList("全部", "鼓楼区", "台江区", "仓山区", "晋安区"), rowTitles(areas));
        tapRow(areas, "台江区");
        assertEquals(Arrays.asList("台江区全部", "茶亭街道", "上海街道", "宁化街道"), rowTitles(streets));
        // The list still has fourteen rows, because picking an area alone does not reload it.
        assertEquals(14, rowCount(list));
        tapRow(streets, "茶亭街道");
        awaitRowTitles(list, Arrays.asList("星光声乐培训学校", "绿茵足球学校"));
        assertEquals("茶亭街道", area.getText().toString());

        header(menu, 2);
        pickFromPopup(menu, "浏览最多");
        awaitRowTitles(list, Arrays.asList("绿茵足球学校", "星光声乐培训学校"));

        TextView category = header(menu, 1);
        pickFromPopup(menu, "体育");
        awaitRowTitles(list, Arrays.asList("绿茵足球学校"));
        assertEquals("体育", category.getText().toString());

        tapRow(list, "绿茵足球学校");
        Intent open = nextStarted(main);
        assertEquals(JigouDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("14", open.getStringExtra("jigou_id"));
        // The coordinates are checked as strings, since the extras are read back with
        // getStringExtra.
        assertEquals("26.0733", open.getStringExtra("lat"));
        assertEquals("119.3077", open.getStringExtra("lng"));

        // "全部" drops every filter at once
        header(menu, 0);
        tapRow(areas, "全部");
        awaitRowTitles(list, PAGE_1);
    }

    private static List<String> concat(List<String> first, String... more) {
        List<String> out = new ArrayList<String>(first);
        out.addAll(Arrays.asList(more));
        return out;
    }
}
