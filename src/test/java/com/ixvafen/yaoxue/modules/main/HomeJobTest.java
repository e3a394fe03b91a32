/*
 * Starts the main screen located and checks the home tab's data from the test server: five
 * categories, six best institutions and a three-page banner carousel. Tapping a category or an
 * institution starts a screen, and its intent carries the tapped row's id as a string extra. Here
 * that is 2 for the second category and 7 for the institution.
 */
package com.ixvafen.yaoxue.modules.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * J8 browse home: banners, the category grid and the best institutions. What the opened screens show
 * is FindCourseJobTest's (category "2") and JigouDetailJobTest's.
 */
public class HomeJobTest extends MainScreensBase {

    @Test
    public void homeShowsBannersAndItsGridsOpenCoursesAndInstitutions() {
        final MainActivity main = startLocated();
        GridView categories = (GridView) main.findViewById(R.id.gv_tab);
        GridView best = (GridView) main.findViewById(R.id.gv_best_inst);
        awaitRowTitles(categories, Arrays.asList("音乐", "美术", "外语", "体育", "学科辅导"));
        awaitRowTitles(best, Arrays.asList("小天才钢琴艺术中心", "丹青美术工作室", "环球少儿英语", "飞跃篮球训练营",
                "学而思维数学", "彩虹画室"));
        // the three index banners turn in the carousel
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The carousel's ViewPager is found inside the carousel view and polled until its
                // adapter exists and has three pages. Before that, the adapter may still be null.
                ViewPager banners = viewsOfType(main.findViewById(R.id.crs), ViewPager.class).get(0);
                return banners.getAdapter() != null && banners.getAdapter().getCount() == 3;
            }
        });

        tapRow(categories, "美术");
        Intent open = nextStarted(main);
        assertEquals(FindCourseActivity.class.getName(), open.getComponent().getClassName());
        // 美术 is second in the grid, and its category id arrives as the string 2.
        assertEquals("2", open.getStringExtra("category_id"));

        tapRow(best, "飞跃篮球训练营");
        open = nextStarted(main);
        assertEquals(JigouDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("jigou_id"));
    }
}
