/*
 * Exercises the search screen against the test server. An empty keyword is refused with a toast,
 * and a submitted keyword fills the institution list. The course and book tabs each swap in their
 * own ListView and hide the others. A row tap hands the book id to the detail screen as a string
 * extra. A keyword with no hits ends in a toast and an empty adapter.
 */
package com.ixvafen.yaoxue.modules.find;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.SearchActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SearchJobTest extends JobTest {

    /** Keyword over the three tabs (a tab re-runs the last submitted keyword), no match, a row opens. */
    @Test
    public void searchesInstitutionsCoursesAndBooksThenOpensOne() {
        SearchActivity activity = start(SearchActivity.class);
        EditText keyword = (EditText) activity.findViewById(R.id.edt_search);
        View search = activity.findViewById(R.id.iv_search);
        ListView jigou = (ListView) activity.findViewById(R.id.lv_jigou);
        ListView kecheng = (ListView) activity.findViewById(R.id.lv_kecheng);
        ListView tushu = (ListView) activity.findViewById(R.id.lv_tushu);

        click(search);
        waitForToast("请输入关键词");

        keyword.setText("钢琴");
        click(search);
        awaitRowTitles(jigou, Arrays.asList("小天才钢琴艺术中心"));

        click(activity.findViewById(R.id.tab_kecheng));
        awaitRowTitles(kecheng, Arrays.asList("钢琴启蒙班", "钢琴考级冲刺班", "成人钢琴速成", "钢琴一对一"));
        assertEquals(View.VISIBLE, kecheng.getVisibility());
        assertEquals(View.GONE, jigou.getVisibility());

        keyword.setText("英语");
        click(activity.findViewById(R.id.tab_tushu));
        // The box already reads 英语, but only 钢琴 has been submitted, so the tab shows the one piano
        // book. The new keyword applies only after the next tap on search.
        awaitRowTitles(tushu, Arrays.asList("钢琴基础教程"));
        click(search);
        awaitRowTitles(tushu, Arrays.asList("新概念英语1", "剑桥少儿英语"));

        tapRow(tushu, "剑桥少儿英语");
        Intent opened = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2016", opened.getStringExtra("book_id"));

        keyword.setText("火星");
        click(search);
        waitForToast("很抱歉，没有搜索到相关内容");
        assertEquals(0, tushu.getAdapter().getCount());
    }
}
