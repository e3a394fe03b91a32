/*
 * Checks the collections screen with its course and book tabs. Ten extra course collects for
 * member 1 are written straight into Store, so the course tab needs two pages of ten. The test
 * checks a failed load-more on both tabs, appending page two, opening a row, and deleting through
 * the confirm dialog. The book tab's only item is deleted so its empty view shows. collectsOf
 * counts what the server still holds after each delete.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCollectActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/** J27: my collections, course and book tabs. */
public class CollectJobTest extends JobTest {

    @Test
    public void courseTabPagesOpensAndDeletesBookTabDeletesToEmpty() {
        login("13800138000", "123456");
        final String course1001;
        final String course1014;
        final String book2001;
        // Names are read from the store under its lock, so rows can be found by the text the lists
        // show.
        synchronized (server.store) {
            // ten more course collects, older than the seeded ones: twelve in all, two pages
            for (int i = 0; i < 10; i++) {
                Store.Collect c = new Store.Collect();
                // The ids 6001–6010 point at courses 1002–1011. The single-digit i gives each
                // collect a distinct time string of the same length.
                c.id = String.valueOf(6001 + i);
                c.mid = "1";
                c.kind = "course";
                c.item_id = String.valueOf(1002 + i);
                c.time = "2024-01-01 08:00:0" + i;
                server.store.collects.add(c);
            }
            course1001 = server.store.course("1001").name;
            course1014 = server.store.course("1014").name;
            book2001 = server.store.book("2001").name;
        }
        final MyCollectActivity activity = start(MyCollectActivity.class);
        final ListView courses = (ListView) activity.findViewById(R.id.lv_course_collect);
        final ListView books = (ListView) activity.findViewById(R.id.lv_book_collect);
        // The first page holds ten of the twelve course collects, and the book tab holds one.
        waitForRowCount(courses, 10);
        waitForRowCount(books, 1);

        // a load-more that fails gives its page back; load more appends page 2 once
        tapLoadMoreOffline(courses);
        tapLoadMoreOffline(books);
        tapLoadMore(courses);
        waitForRowCount(courses, 12);
        settle();
        // The exact count after settling shows that page 2 was appended once and not twice.
        assertEquals(12, rowCount(courses));

        // a row opens its course
        tapRow(courses, course1001);
        Intent detail = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("course_id"));

        // delete, confirmed: gone on the server and from the reloaded list
        rowShowing(courses, course1014).findViewById(R.id.tv_item_delete).performClick();
        settle();
        click(dialogView(activity, R.id.tv_delete_ok));
        waitForToast("删除收藏成功");
        // The list reloads after the delete: 1001 must reappear and 1014 must be gone.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowShowing(courses, course1001) != null && rowShowing(courses, course1014) == null;
            }
        });
        synchronized (server.store) {
            // Twelve collects minus the one deleted leaves eleven.
            assertEquals(11, collectsOf("course"));
        }

        // the book tab: open, then delete its only book, which leaves the empty view
        tapText(screen(activity), "图书");
        tapRow(books, book2001);
        detail = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("book_id"));
        rowShowing(books, book2001).findViewById(R.id.tv_item_book_delete).performClick();
        settle();
        click(dialogView(activity, R.id.tv_delete_ok));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return books.getVisibility() == View.GONE;
            }
        });
        // Each tab has its own empty view, so it is looked up inside the book list's parent.
        View empty = ((View) books.getParent()).findViewById(R.id.rl_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        synchronized (server.store) {
            assertEquals(0, collectsOf("book"));
        }
    }

    /**
     * Counts member 1's collects of one kind. The caller must already hold the store lock.
     */
    private int collectsOf(String kind) {
        int n = 0;
        for (Store.Collect c : server.store.collects) {
            if (c.mid.equals("1") && c.kind.equals(kind)) {
                n++;
            }
        }
        return n;
    }
}
