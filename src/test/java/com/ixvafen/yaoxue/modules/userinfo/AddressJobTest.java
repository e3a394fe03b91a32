/*
 * Exercises the address book screens against the local server. The first test starts from an
 * account whose book is empty. It fills the add form one field at a time to reach each validation
 * toast in turn, picks a region through RegionJobTest.pickRegion, and deletes the new row through
 * the confirm dialog until the empty view returns. The second test edits a seeded address reached
 * from its row in the book. editIntentFromTheAddressBook is static and package-visible, so other
 * tests in this package can reach the edit screen the same way.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddAddrActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.EditAddressActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Store;

import static com.ixvafen.yaoxue.modules.userinfo.RegionJobTest.pickRegion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J32 address book (list, empty view, add, delete; selecting for a book order is in BookOrderJobTest), J33 edit an address. */
public class AddressJobTest extends JobTest {

    /**
     * This is the row text of address 3002 as the list shows it: province, city, district and
     * street joined without separators.
     */
    private static final String ROW_3002 = "福建省福州市台江区上海路12号";

    @Test
    public void emptyBookAddWithChecksThenDeleteWithConfirm() {
        // The second account's book loads with the empty toast and the empty view showing.
        login("13900139000", "654321");
        final String mid = App.getInstance().getUserInfo().getMid();
        ActivityController<MyAddressActivity> book = Robolectric.buildActivity(MyAddressActivity.class).setup();
        final MyAddressActivity list = book.get();
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_address);
        waitForToast("暂无地址信息");
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view).getVisibility());

        click(list.findViewById(R.id.rl_add_address));
        Intent addIntent = nextStarted(list);
        // The book is paused and stopped while the form runs, so restarting it later goes through
        // its reload path.
        book.pause().stop();
        ActivityController<AddAddrActivity> form = Robolectric.buildActivity(AddAddrActivity.class, addIntent).setup();
        AddAddrActivity add = form.get();
        View save = add.findViewById(R.id.btn_add_address_save);
        // Validation runs in the order consignee, phone, region, detail, so each click after
        // filling one more field reaches the next toast.
        click(save);
        assertEquals("请输入收货人", lastToast());
        type(add, R.id.et_add_address_consignee, "王芳");
        click(save);
        assertEquals("请输入手机号", lastToast());
        type(add, R.id.et_add_address_tel, "13912345678");
        click(save);
        assertEquals("请选择所在地区", lastToast());
        click(add.findViewById(R.id.rl_add_address_select_area));
        // The form is stopped while the region picker runs. Restarting it afterwards lets the
        // picked area appear in tv_add_address_area.
        form.pause().stop();
        pickRegion(add, "广东省", "广州市", "天河区");
        form.restart().resume();
        settle();
        assertEquals("广东省广州市天河区", textOf(add, R.id.tv_add_address_area));
        click(save);
        assertEquals("请输入详细地址", lastToast());
        type(add, R.id.et_add_address_detail, "体育西路1号");
        click(save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        synchronized (server.store) {
            Store.Address a = server.store.addresses.get(server.store.addresses.size() - 1);
            assertEquals(mid, a.mid);
            // All fields are compared as one joined string, so a failure prints every field at
            // once. is_default arrives as "1".
            assertEquals("王芳|13912345678|广东省|广州市|天河区|体育西路1号|1",
                    a.consignee + "|" + a.tel + "|" + a.province + "|" + a.city + "|" + a.area + "|" + a.address
                            + "|" + a.is_default);
        }

        // back on the book: reloaded; then delete it with the confirm dialog
        book.restart().resume();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowShowing(lv, "广东省广州市天河区体育西路1号") != null;
            }
        });
        // Clears toasts so showedToast matches only the delete result.
        ShadowToast.reset();
        click(rowShowing(lv, "广东省广州市天河区体育西路1号").findViewById(R.id.tv_address_delete));
        click(dialogView(list, R.id.tv_dialog_del_address_confirm));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list hides only after the reload, so the test waits for both the toast and
                // the hidden list.
                return ShadowToast.showedToast("删除成功") && lv.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view).getVisibility());
        // No address of this member remains anywhere in the store.
        synchronized (server.store) {
            for (Store.Address a : server.store.addresses) {
                assertFalse(a.mid.equals(mid));
            }
        }
    }

    @Test
    public void editFromARowIsSavedOnTheServer() {
        login("13800138000", "123456");
        EditAddressActivity edit = start(EditAddressActivity.class, editIntentFromTheAddressBook());
        assertTrue(texts(screen(edit)).contains("编辑地址"));
        assertEquals("李小明", textOf(edit, R.id.et_edit_address_consignee));
        assertEquals("上海路12号", textOf(edit, R.id.et_edit_address_detail));

        View save = edit.findViewById(R.id.btn_edit_address_save);
        // A cleared consignee gets the same toast as on the add form.
        type(edit, R.id.et_edit_address_consignee, "");
        click(save);
        assertEquals("请输入收货人", lastToast());
        type(edit, R.id.et_edit_address_consignee, "张伟");
        type(edit, R.id.et_edit_address_tel, "13911112222");
        click(save);
        waitForToast("编辑成功");
        // A successful edit starts the address book again rather than just finishing.
        assertEquals(MyAddressActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        synchronized (server.store) {
            // Consignee and phone changed, while region and street keep their seeded values.
            Store.Address a = server.store.address("3002");
            assertEquals("张伟|13911112222|福建省|福州市|台江区|上海路12号",
                    a.consignee + "|" + a.tel + "|" + a.province + "|" + a.city + "|" + a.area + "|" + a.address);
        }
    }

    /** The address book, then the edit link on the row of address 3002 (上海路12号): the screen it starts. */
    static Intent editIntentFromTheAddressBook() {
        // The list loads asynchronously, so the test waits for the 3002 row first. The logged-in
        // user must own address 3002.
        MyAddressActivity list = start(MyAddressActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_address);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowShowing(lv, ROW_3002) != null;
            }
        });
        click(rowShowing(lv, ROW_3002).findViewById(R.id.tv_address_edit));
        return nextStarted(list);
    }
}
