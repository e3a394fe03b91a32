/*
 * Checks the my-books list with paging and one book order's detail. Ten extra paid orders for book
 * 2003 are added to Store for member 1, so the list spans two pages of ten. The row for book 2002
 * then opens the detail, whose texts are compared with the Store's book record and the seeded
 * order. Tapping the catalog tab moves the pager and shows the catalog text.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyBookActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyBookDetailActivity;

import org.junit.Test;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: my books and a book order's detail with its two tabs. */
public class MyBookJobTest extends JobTest {

    @Test
    public void booksPageAndTheDetailShowsOrderAndBothTabs() {
        login("13800138000", "123456");
        Store.Book book;
        synchronized (server.store) {
            // ten older orders: twelve in all, two pages
            for (int i = 0; i < 10; i++) {
                Store.BookOrder o = new Store.BookOrder();
                // The suffixes 10–19 keep the numbers distinct and all the same length.
                o.order_no = "2024010100000000" + (10 + i);
                o.mid = "1";
                o.book_id = "2003";
                o.price = "20.00";
                o.create_time = "2024-01-01 00:00:00";
                o.order_status = "已付款";
                server.store.bookOrders.add(o);
            }
            book = server.store.book("2002");
        }
        MyBookActivity list = start(MyBookActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_my_book);
        waitForRowCount(lv, 10);
        // A failed load-more comes first and then a working one, and the count must settle at
        // exactly twelve.
        tapLoadMoreOffline(lv);
        tapLoadMore(lv);
        waitForRowCount(lv, 12);
        settle();
        assertEquals(12, rowCount(lv));

        tapRow(lv, book.name);
        Intent intent = nextStarted(list);
        // The row for book 2002 is the seeded order with this number, which the detail screen
        // loads.
        assertEquals("202404150920300004", intent.getStringExtra("order_no"));
        MyBookDetailActivity detail = start(MyBookDetailActivity.class, intent);
        waitShown(screen(detail), book.name);
        List<String> shown = texts(screen(detail));
        assertTrue(shown.toString(), shown.contains(book.author));
        assertTrue(shown.contains(book.publishing));
        assertTrue(shown.contains(book.publication_date));
        // The price, time and status come from the seeded order, not from the book record.
        assertTrue(shown.contains("¥32.80"));
        assertTrue(shown.contains("2024-04-15 09:20:30"));
        assertTrue(shown.contains("已发货"));
        assertEquals(book.intro, ((TextView) detail.findViewById(R.id.tv_book_info)).getText().toString());

        tapText(screen(detail), "图书目录");
        // Tapping the tab moves the pager to index 1, the catalog page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(book.catalog, ((TextView) detail.findViewById(R.id.tv_book_mulu)).getText().toString());
    }
}
