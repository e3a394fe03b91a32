/*
 * Drives the institution finder end to end against the test server: a first page of ten rows, then
 * a load-more that appends four, then the sort, area/street and category drop-downs, and finally a
 * row tap that opens the detail screen. The filters stack. The street filter leaves two rows and
 * the category filter narrows those to one, so the steps must run in this order. Two empty
 * outcomes close it: a category that matches nothing, and a success callback given null. Both must
 * leave zero rows.
 */
package com.ixvafen.yaoxue.modules.find;

import android.content.Intent;
import android.view.View;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindJigouActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FindJigouJobTest extends JobTest {

    @Test
    public void pagesSortsAndFiltersInstitutionsThenOpensOne() {
        FindJigouActivity activity = start(FindJigouActivity.class);
        View root = screen(activity);
        XListView list = viewsOfType(root, XListView.class).get(0);
        awaitRowTitles(list, Arrays.asList("小天才钢琴艺术中心", "星光声乐培训学校", "丹青美术工作室", "墨香书法学堂",
                "环球少儿英语", "樱花日语学院", "飞跃篮球训练营", "海豚游泳俱乐部", "勇士跆拳道馆", "学而思维数学"));

        // The second page holds only four institutions, so after it loads the full set is fourteen
        // rows.
        tapLoadMore(list);
        awaitRowTitles(list, Arrays.asList("小天才钢琴艺术中心", "星光声乐培训学校", "丹青美术工作室", "墨香书法学堂",
                "环球少儿英语", "樱花日语学院", "飞跃篮球训练营", "海豚游泳俱乐部", "勇士跆拳道馆", "学而思维数学",
                "博文初中辅导中心", "韩语之家", "彩虹画室", "绿茵足球学校"));

        tapText(root, "智能排序");
        pickFromPopup(root, "浏览最多");
        // Sorting reloads from page one, so the list shows ten reordered rows rather than the
        // fourteen loaded before.
        awaitRowTitles(list, Arrays.asList("飞跃篮球训练营", "墨香书法学堂", "博文初中辅导中心", "海豚游泳俱乐部",
                "彩虹画室", "丹青美术工作室", "学而思维数学", "小天才钢琴艺术中心", "绿茵足球学校", "星光声乐培训学校"));

        tapText(root, "附近");
        pickFromPopup(root, "鼓楼区");
        pickFromPopup(root, "东街街道");
        awaitRowTitles(list, Arrays.asList("小天才钢琴艺术中心", "韩语之家"));

        tapText(root, "全部分类");
        pickFromPopup(root, "外语");
        awaitRowTitles(list, Arrays.asList("韩语之家"));

        tapRow(list, "韩语之家");
        Intent opened = nextStarted(activity);
        assertEquals(JigouDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's id travels as the string extra "jigou_id". The detail screen is only
        // checked through the intent; it is not started.
        assertEquals("12", opened.getStringExtra("jigou_id"));

        // a filter that matches nothing leaves no rows of the last one
        tapText(root, "外语");
        pickFromPopup(root, "体育");
        awaitRowTitles(list, Arrays.<String>asList());

        // a refresh answered with no list at all
        activity.onGetInstListSuccess(null);
        assertEquals(0, rowCount(list));
    }
}
