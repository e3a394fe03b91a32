/*
 * These tests drive the course finder, opened either with no extras or from a home category with
 * "category_id". They page the list and narrow it by category, sort and area, then open a course.
 * They also check that one finder's category picks stay with that finder, and that an area choice
 * of "全部" clears every filter. Rows are compared by title in order through awaitRowTitles.
 * FIRST_PAGE is the unfiltered first 10 courses, which every test uses as its baseline.
 */
package com.ixvafen.yaoxue.modules.find;

import android.content.Intent;
import android.view.View;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FindCourseJobTest extends JobTest {

    private static final List<String> FIRST_PAGE = Arrays.asList("钢琴启蒙班", "钢琴考级冲刺班", "成人钢琴速成",
            "小提琴入门", "小提琴进阶", "民谣吉他弹唱", "电吉他基础", "美声唱法基础", "流行演唱技巧", "钢琴一对一");

    /** From the find tab (no category): page on, narrow by category tab, sort, area, open a course. */
    @Test
    public void pagesFiltersAndSortsAllCoursesThenOpensOne() {
        FindCourseActivity activity = start(FindCourseActivity.class);
        View root = screen(activity);
        XListView list = viewsOfType(root, XListView.class).get(0);
        awaitRowTitles(list, FIRST_PAGE);

        // A load-more made while offline fails first; the next load-more must still append exactly
        // the second page, with nothing repeated or skipped.
        tapLoadMoreOffline(list);
        tapLoadMore(list);
        List<String> twoPages = new ArrayList<String>(FIRST_PAGE);
        twoPages.addAll(Arrays.asList("小提琴一对一", "少儿流行唱歌", "合唱团训练", "素描基础班", "水彩风景写生",
                "少儿国画", "硬笔书法", "毛笔楷书", "剑桥少儿英语一级", "雅思6.5分冲刺"));
        awaitRowTitles(list, twoPages);

        tapText(root, "全部分类");
        // The category popup opens on a tab row, and "美术" is picked there before the two popup
        // levels below it.
        tapText(root, "美术");
        pickFromPopup(root, "绘画");
        pickFromPopup(root, "水彩");
        awaitRowTitles(list, Arrays.asList("水彩风景写生", "儿童创意水彩"));

        tapText(root, "智能排序");
        // Sorting by sales keeps the same two courses but reverses their order.
        pickFromPopup(root, "销量最多");
        awaitRowTitles(list, Arrays.asList("儿童创意水彩", "水彩风景写生"));

        tapText(root, "附近");
        pickFromPopup(root, "晋安区");
        // The area filter narrows the category result, so both filters apply together.
        pickFromPopup(root, "象园街道");
        awaitRowTitles(list, Arrays.asList("儿童创意水彩"));

        tapRow(list, "儿童创意水彩");
        Intent opened = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The remaining row is course 1035.
        assertEquals("1035", opened.getStringExtra("course_id"));
    }

    /** A second find screen opened later leaves the first one's category picks with the first. */
    @Test
    public void categoryPickStaysWithItsOwnScreen() {
        FindCourseActivity first = start(FindCourseActivity.class);
        XListView list = viewsOfType(screen(first), XListView.class).get(0);
        awaitRowTitles(list, FIRST_PAGE);
        FindCourseActivity second = start(FindCourseActivity.class);
        // The second screen is started after the first has loaded; only the first screen's list is
        // checked after the pick below.
        awaitRowTitles(viewsOfType(screen(second), XListView.class).get(0), FIRST_PAGE);

        tapText(screen(first), "全部分类");
        tapText(screen(first), "美术");
        pickFromPopup(screen(first), "绘画");
        pickFromPopup(screen(first), "水彩");
        awaitRowTitles(list, Arrays.asList("水彩风景写生", "儿童创意水彩"));
    }

    /** From a home category: its courses; area "全部" clears every filter; no match shows the empty view. */
    @Test
    public void opensOnHomeCategoryAreaAllClearsFiltersAndNoMatchShowsEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindCourseActivity.class);
        // Category 2 opens with the 7 art courses.
        intent.putExtra("category_id", "2");
        FindCourseActivity activity = start(FindCourseActivity.class, intent);
        View root = screen(activity);
        XListView list = viewsOfType(root, XListView.class).get(0);
        View empty = activity.findViewById(R.id.rl_empty_view);
        List<String> art = Arrays.asList("素描基础班", "水彩风景写生", "少儿国画", "硬笔书法", "毛笔楷书", "卡通漫画", "儿童创意水彩");
        awaitRowTitles(list, art);
        // Load-more adds nothing, since 7 rows are fewer than a full page.
        tapLoadMore(list);
        settle();
        assertEquals(art, rowTitles(list));

        tapText(root, "附近");
        // Area "全部" drops the home category too, so the list returns to FIRST_PAGE.
        pickFromPopup(root, "全部");
        awaitRowTitles(list, FIRST_PAGE);

        // The area tab now reads "全部" after that choice.
        tapText(root, "全部");
        pickFromPopup(root, "晋安区");
        pickFromPopup(root, "象园街道");
        awaitRowTitles(list, Arrays.asList("卡通漫画", "儿童创意水彩"));

        tapText(root, "全部分类");
        pickFromPopup(root, "乐器");
        // No instrument course lies in 象园街道, so the empty view replaces the list.
        pickFromPopup(root, "全部");
        awaitRowTitles(list, Arrays.<String>asList());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
