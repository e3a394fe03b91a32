/*
 * These tests cover the book detail screen (texts, two tabs, collect and uncollect, login
 * redirects) and ordering a book. The order tests reach the order screen from the detail screen's
 * buy button, check the default address, and swap in a different address through the address list.
 * They then pay, and check the order written to the stub server's store. The order screen is
 * driven through an ActivityController, so each test can pause and stop it while another screen is
 * in front. Each test then restarts and resumes it in the order Android uses. Region and
 * address-selection state lives in static Constants fields shared across screens. The @After hook
 * resets them.
 */
package com.ixvafen.yaoxue.modules.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.PlaceBookOrderActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.ui.PaymentActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddAddrActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 book detail with collect/uncollect, J17 ordering a book to an address (J32 selecting it in the address book). */
public class BookOrderJobTest extends JobTest {

    /**
     * Constants fields are static and survive from one test to the next in the same JVM, so each
     * test must start with empty region values and isFromAdd false.
     */
    @After
    public void resetRegion() {
        Constants.PROVINCE = "";
        Constants.CITY = "";
        Constants.AREA = "";
        Constants.isFromAdd = false;
    }

    /**
     * findViewById returns null for the catalog view until the detail has loaded and its tab pages
     * exist, so this wait ends only once the book is shown.
     */
    private BookDetailActivity openBook(String bookId) {
        final BookDetailActivity activity = start(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", bookId));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.tv_book_mulu) != null;
            }
        });
        return activity;
    }

    /**
     * Unlike start, this returns the controller, so the caller can drive pause, stop, restart and
     * resume on the activity itself.
     */
    private static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The view must already exist; only its visibility is awaited.
     */
    private static void waitVisible(final Activity activity, final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    private int bookOrderCount() {
        synchronized (server.store) {
            return server.store.bookOrders.size();
        }
    }

    /** The book's buy button, followed to the order screen. */
    private ActivityController<PlaceBookOrderActivity> buy(String bookId) {
        BookDetailActivity book = openBook(bookId);
        click(book.findViewById(R.id.btn_book_detail_buy));
        Intent order = nextStarted(book);
        assertEquals(PlaceBookOrderActivity.class.getName(), order.getComponent().getClassName());
        return launch(PlaceBookOrderActivity.class, order);
    }

    @Test
    public void bookDetailShowsTextsAndTabsAndCollectsAfterLogin() {
        Store.Book book;
        synchronized (server.store) {
            book = server.store.books.get(1); // 2002
        }
        BookDetailActivity activity = openBook(book.id);
        List<String> shown = texts(screen(activity));
        // The detail screen shows the price with the half-width "¥" sign; the order screen below
        // uses the full-width "￥".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(book.name, book.author, book.publishing,
                book.publication_date, "¥" + book.price, "内容简介", "目录")));
        ViewPager tabs = (ViewPager) activity.findViewById(R.id.pager);
        // The pager holds exactly two tabs: the introduction and the catalog.
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(book.intro, textOf(activity, R.id.tv_book_info));
        assertEquals(book.catalog, textOf(activity, R.id.tv_book_mulu));

        // logged out: buying and collecting both open the login screen
        click(activity.findViewById(R.id.btn_book_detail_buy));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        Button collect = (Button) activity.findViewById(R.id.btn_book_detail_collect);
        click(collect);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Logging in changes what the same collect button does: it now toggles the collect record
        // in the store, and its label follows the current state.
        login("13800138000", "123456");
        click(collect);
        waitForToast("收藏成功");
        assertEquals("取消收藏", collect.getText().toString());
        // collectOf returns the store's collect record for "1" and this book, or null once it is
        // removed.
        assertTrue(collectOf("1", book.id) != null);
        click(collect);
        waitForToast("取消收藏成功");
        assertEquals("收藏", collect.getText().toString());
        assertNull(collectOf("1", book.id));
    }

    @Test
    public void aBookWithoutACatalogShowsItsDetailAndAnEmptyCatalogTab() {
        Store.Book book;
        synchronized (server.store) {
            // Clearing the catalog inside the lock, before the screen opens, makes the server
            // answer with a book that has no catalog; the catalog tab must then show an empty
            // string.
            book = server.store.book("2001");
            book.catalog = null;
        }
        BookDetailActivity activity = openBook(book.id);
        assertTrue(texts(screen(activity)).containsAll(Arrays.asList(book.name, "内容简介", "目录")));
        assertEquals(book.intro, textOf(activity, R.id.tv_book_info));
        assertEquals("", textOf(activity, R.id.tv_book_mulu));
    }

    @Test
    public void orderABookToAPickedAddressThenPay() {
        login("13800138000", "123456");
        // Book 2002 costs 32.80, shown on the order screen as "￥32.80".
        ActivityController<PlaceBookOrderActivity> place = buy("2002");
        PlaceBookOrderActivity order = place.get();
        waitVisible(order, R.id.rl_place_book_order_address_info);
        assertEquals(View.GONE, order.findViewById(R.id.rl_add_address).getVisibility());
        // Without a choice, the order screen shows this account's default address.
        assertEquals("福建省福州市鼓楼区五四路88号3单元501", textOf(order, R.id.tv_place_book_order_address));
        assertEquals("李小明", textOf(order, R.id.tv_place_book_order_name));
        assertEquals("￥32.80", textOf(order, R.id.tv_place_book_order_pay_sum));

        // pick the other address in the address list
        click(order.findViewById(R.id.rl_place_book_order_address_info));
        // The address row starts the list for a result and raises the static
        // Constants.isSelectAddress flag; picking a row lowers it again, as checked below.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(Constants.isSelectAddress);
        // The order screen is paused and stopped as if the address list had covered it.
        place.pause().stop();
        final MyAddressActivity list = start(MyAddressActivity.class, pick.intent);
        final ListView rows = (ListView) list.findViewById(R.id.lv_my_address);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows arrive asynchronously; this account has two addresses.
                return rows.getAdapter().getCount() == 2;
            }
        });
        // The row view is built straight from the adapter, so it exists whether or not the
        // ListView has laid it out.
        View second = rows.getAdapter().getView(1, null, rows);
        assertTrue(texts(second).contains("福建省福州市台江区上海路12号"));
        rows.performItemClick(second, 1, 1);
        assertTrue(list.isFinishing());
        assertFalse(Constants.isSelectAddress);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result intent carries the chosen address as a serialized AddressBean; row 1 is
        // address 3002.
        assertEquals("3002", ((AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address_bean")).getId());

        // Restart, then deliver the result, then resume: this is the order in which Android calls
        // onActivityResult before onResume. The screen must show the picked address after this
        // sequence.
        place.restart();
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        place.resume();
        settle();
        assertEquals("福建省福州市台江区上海路12号", textOf(order, R.id.tv_place_book_order_address));

        click(order.findViewById(R.id.btn_place_book_order_pay));
        waitForToast("下单成功");
        Intent pay = nextStarted(order);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Book orders open payment with style_pay 2; the course test expects 1.
        assertEquals(2, pay.getIntExtra("style_pay", 0));
        synchronized (server.store) {
            // The newest book order is the last one in the store and must use the picked address
            // 3002, not the default.
            Store.BookOrder made = server.store.bookOrders.get(server.store.bookOrders.size() - 1);
            assertEquals("3002", made.address_id);
            assertEquals("2002", made.book_id);
            assertEquals("1", made.mid);
        }
    }

    @Test
    public void withoutAnAddressPayWaitsUntilOneIsAdded() {
        // This second account has no address, so the order screen shows the add-address row
        // instead of the address block.
        login("13900139000", "654321");
        ActivityController<PlaceBookOrderActivity> place = buy("2001");
        PlaceBookOrderActivity order = place.get();
        settle();
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_add_address).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.rl_place_book_order_address_info).getVisibility());
        // Paying without an address must not create an order; the count stays the same.
        int before = bookOrderCount();
        click(order.findViewById(R.id.btn_place_book_order_pay));
        settle();
        assertEquals(before, bookOrderCount());

        click(order.findViewById(R.id.rl_add_address));
        Intent add = nextStarted(order);
        assertEquals(AddAddrActivity.class.getName(), add.getComponent().getClassName());
        // The order screen is stopped while the add-address form is in front.
        place.pause().stop();
        ActivityController<AddAddrActivity> form = launch(AddAddrActivity.class, add);
        AddAddrActivity addr = form.get();
        type(addr, R.id.et_add_address_consignee, "王乐乐");
        type(addr, R.id.et_add_address_tel, "13900139000");
        type(addr, R.id.et_add_address_detail, "八一七北路1号");
        click(addr.findViewById(R.id.rl_add_address_select_area));
        // the region picker (J34) leaves its choice in Constants and returns to the form
        form.pause().stop();
        // The values are set while the form is stopped, so the form picks them up when it comes
        // back.
        Constants.PROVINCE = "福建省";
        Constants.CITY = "福州市";
        Constants.AREA = "鼓楼区";
        form.restart().resume();
        settle();
        click(addr.findViewById(R.id.btn_add_address_save));
        waitForToast("添加成功");
        // Saving finishes the form with no result sent back.
        assertTrue(addr.isFinishing());

        // The order screen is only restarted and resumed, with no onActivityResult, yet it must
        // show the new address; it has to pick up addresses on its own when it comes back.
        place.restart().resume();
        waitVisible(order, R.id.rl_place_book_order_address_info);
        assertEquals("王乐乐", textOf(order, R.id.tv_place_book_order_name));
        assertEquals("福建省福州市鼓楼区八一七北路1号", textOf(order, R.id.tv_place_book_order_address));
        click(order.findViewById(R.id.btn_place_book_order_pay));
        waitForToast("下单成功");
        assertEquals(PaymentActivity.class.getName(), nextStarted(order).getComponent().getClassName());
        // Exactly one order is added, by the second pay tap.
        assertEquals(before + 1, bookOrderCount());
    }
}
