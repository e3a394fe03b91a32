package com.ixvafen.yaoxue.modules.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCollectActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J27: my collections, course and book tabs. */
public class CollectJobTest extends JobTest {

    @Test
    public void courseTabPagesOpensAndDeletesBookTabDeletesToEmpty() {
        login("13800138000", "123456");
        final String course1001;
        final String course1014;
        final String book2001;
        synchronized (server.store) {
            // ten more course collects, older than the seeded ones: twelve in all, two pages
            for (int i = 0; i < 10; i++) {
                Store.Collect c = new Store.Collect();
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
        waitUntil(rowsAre(courses, 10));
        waitUntil(rowsAre(books, 1));

        // load more appends page 2 once
        clickFooter(courses);
        waitUntil(rowsAre(courses, 12));
        settle();
        assertEquals(12, rows(courses));

        // a row opens its course
        clickRow(courses, course1001);
        Intent detail = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("course_id"));

        // delete, confirmed: gone on the server and from the reloaded list
        rowWith(courses, course1014).findViewById(R.id.tv_item_delete).performClick();
        settle();
        click(dialogView(activity, R.id.tv_delete_ok));
        waitForToast("删除收藏成功");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWith(courses, course1001) != null && rowWith(courses, course1014) == null;
            }
        });
        synchronized (server.store) {
            assertEquals(11, collectsOf("course"));
        }

        // the book tab: open, then delete its only book, which leaves the empty view
        clickText(activity.getWindow().getDecorView(), "图书");
        clickRow(books, book2001);
        detail = nextStarted(activity);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("book_id"));
        rowWith(books, book2001).findViewById(R.id.tv_item_book_delete).performClick();
        settle();
        click(dialogView(activity, R.id.tv_delete_ok));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return books.getVisibility() == View.GONE;
            }
        });
        View empty = ((View) books.getParent()).findViewById(R.id.rl_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        synchronized (server.store) {
            assertEquals(0, collectsOf("book"));
        }
    }

    private int collectsOf(String kind) {
        int n = 0;
        for (Store.Collect c : server.store.collects) {
            if (c.mid.equals("1") && c.kind.equals(kind)) {
                n++;
            }
        }
        return n;
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static Callable<Boolean> rowsAre(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        };
    }

    /** The shown row whose texts include the text, or null. */
    static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void clickRow(ListView list, String text) {
        View row = rowWith(list, text);
        assertNotNull("no row " + text, row);
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Taps the list's "查看更多" footer. */
    static void clickFooter(ListView list) {
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
        settle();
    }

    /** A view of the most recently shown DialogPlus dialog of the activity. */
    static View dialogView(Activity activity, int id) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View found = content.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no dialog view");
    }

    /** Clicks the visible text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
