package com.ixvafen.yaoxue.modules.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** J8 browse home: banners, the category grid and the best institutions. */
public class HomeJobTest extends MainScreensBase {

    @Test
    public void homeShowsBannersAndItsGridsOpenCoursesAndInstitutions() {
        final MainActivity main = startLocated();
        final GridView categories = (GridView) main.findViewById(R.id.gv_tab);
        GridView best = (GridView) main.findViewById(R.id.gv_best_inst);
        awaitRows(categories, Arrays.asList("音乐", "美术", "外语", "体育", "学科辅导"));
        awaitRows(best, Arrays.asList("小天才钢琴艺术中心", "丹青美术工作室", "环球少儿英语", "飞跃篮球训练营",
                "学而思维数学", "彩虹画室"));
        // the three index banners turn in the carousel
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager banners = all(main.findViewById(R.id.crs), ViewPager.class).get(0);
                return banners.getAdapter() != null && banners.getAdapter().getCount() == 3;
            }
        });

        tapRow(categories, "美术");
        Intent open = nextStarted(main);
        assertEquals(FindCourseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("category_id"));
        FindCourseActivity courses = start(FindCourseActivity.class, open);
        final XListView list = all(courses.getWindow().getDecorView(), XListView.class).get(0);
        final List<String> art = new ArrayList<String>(Arrays.asList("素描基础班", "水彩风景写生", "少儿国画",
                "硬笔书法", "毛笔楷书", "卡通漫画", "儿童创意水彩"));
        Collections.sort(art);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (dataRows(list) != art.size()) {
                    return false;
                }
                List<String> shown = new ArrayList<String>(rows(list));
                Collections.sort(shown);
                return art.equals(shown);
            }
        });

        tapRow(best, "飞跃篮球训练营");
        open = nextStarted(main);
        assertEquals(JigouDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("jigou_id"));
        awaitText(start(JigouDetailActivity.class, open), "飞跃篮球训练营");
    }
}
