package com.ixvafen.yaoxue.modules.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.modules.detail.ui.BookDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.PlaceBookOrderActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddAddrActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.EditAddressActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Store;

import static com.ixvafen.yaoxue.modules.userinfo.CollectJobTest.clickRow;
import static com.ixvafen.yaoxue.modules.userinfo.CollectJobTest.dialogView;
import static com.ixvafen.yaoxue.modules.userinfo.CollectJobTest.rowWith;
import static com.ixvafen.yaoxue.modules.userinfo.RegionJobTest.pickRegion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32 address book (list, empty view, add, delete, select for a book order), J33 edit an address. */
public class AddressJobTest extends JobTest {

    private static final String ROW_3002 = "福建省福州市台江区上海路12号";

    @Test
    public void emptyBookAddWithChecksThenDeleteWithConfirm() {
        login("13900139000", "654321");
        final String mid = App.getInstance().getUserInfo().getMid();
        ActivityController<MyAddressActivity> book = Robolectric.buildActivity(MyAddressActivity.class).setup();
        final MyAddressActivity list = book.get();
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_address);
        waitForToast("暂无地址信息");
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view).getVisibility());

        click(list.findViewById(R.id.rl_add_address));
        Intent addIntent = nextStarted(list);
        book.pause().stop();
        ActivityController<AddAddrActivity> form = Robolectric.buildActivity(AddAddrActivity.class, addIntent).setup();
        AddAddrActivity add = form.get();
        View save = add.findViewById(R.id.btn_add_address_save);
        click(save);
        assertEquals("请输入收货人", lastToast());
        type(add, R.id.et_add_address_consignee, "王芳");
        click(save);
        assertEquals("请输入手机号", lastToast());
        type(add, R.id.et_add_address_tel, "13912345678");
        click(save);
        assertEquals("请选择所在地区", lastToast());
        click(add.findViewById(R.id.rl_add_address_select_area));
        form.pause().stop();
        pickRegion(add, "广东省", "广州市", "天河区");
        form.restart().resume();
        settle();
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.tv_add_address_area)).getText().toString());
        click(save);
        assertEquals("请输入详细地址", lastToast());
        type(add, R.id.et_add_address_detail, "体育西路1号");
        click(save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        synchronized (server.store) {
            Store.Address a = server.store.addresses.get(server.store.addresses.size() - 1);
            assertEquals(mid, a.mid);
            assertEquals("王芳|13912345678|广东省|广州市|天河区|体育西路1号|1",
                    a.consignee + "|" + a.tel + "|" + a.province + "|" + a.city + "|" + a.area + "|" + a.address
                            + "|" + a.is_default);
        }

        // back on the book: reloaded; then delete it with the confirm dialog
        book.restart().resume();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWith(lv, "广东省广州市天河区体育西路1号") != null;
            }
        });
        ShadowToast.reset();
        click(rowWith(lv, "广东省广州市天河区体育西路1号").findViewById(R.id.tv_address_delete));
        click(dialogView(list, R.id.tv_dialog_del_address_confirm));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("删除成功") && lv.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view).getVisibility());
        synchronized (server.store) {
            for (Store.Address a : server.store.addresses) {
                assertFalse(a.mid.equals(mid));
            }
        }
    }

    @Test
    public void selectModeReturnsTheTappedAddressToTheBookOrder() {
        login("13800138000", "123456");
        final String bookName;
        synchronized (server.store) {
            bookName = server.store.book("2001").name;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        intent.putExtra("book_id", "2001");
        final BookDetailActivity detail = start(BookDetailActivity.class, intent);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(detail.getWindow().getDecorView()).contains(bookName);
            }
        });
        click(detail.findViewById(R.id.btn_book_detail_buy));
        final PlaceBookOrderActivity order = start(PlaceBookOrderActivity.class, nextStarted(detail));
        final TextView address = (TextView) order.findViewById(R.id.tv_place_book_order_address);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "福建省福州市鼓楼区五四路88号3单元501".equals(address.getText().toString());
            }
        });

        click(order.findViewById(R.id.rl_place_book_order_address_info));
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertTrue(Constants.isSelectAddress);
        MyAddressActivity list = start(MyAddressActivity.class, request.intent);
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_address);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWith(lv, ROW_3002) != null;
            }
        });
        clickRow(lv, ROW_3002);
        assertTrue(list.isFinishing());
        assertFalse(Constants.isSelectAddress);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("3002", ((AddressBean) result.getSerializableExtra("address_bean")).getId());

        shadowOf(order).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(ROW_3002, address.getText().toString());
    }

    @Test
    public void editFromARowIsSavedOnTheServer() {
        login("13800138000", "123456");
        MyAddressActivity list = start(MyAddressActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_address);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWith(lv, ROW_3002) != null;
            }
        });
        click(rowWith(lv, ROW_3002).findViewById(R.id.tv_address_edit));
        EditAddressActivity edit = start(EditAddressActivity.class, nextStarted(list));
        assertTrue(texts(edit.getWindow().getDecorView()).contains("编辑地址"));
        assertEquals("李小明", ((EditText) edit.findViewById(R.id.et_edit_address_consignee)).getText().toString());
        assertEquals("上海路12号", ((EditText) edit.findViewById(R.id.et_edit_address_detail)).getText().toString());

        View save = edit.findViewById(R.id.btn_edit_address_save);
        type(edit, R.id.et_edit_address_consignee, "");
        click(save);
        assertEquals("请输入收货人", lastToast());
        type(edit, R.id.et_edit_address_consignee, "张伟");
        type(edit, R.id.et_edit_address_tel, "13911112222");
        click(save);
        waitForToast("编辑成功");
        assertEquals(MyAddressActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        synchronized (server.store) {
            Store.Address a = server.store.address("3002");
            assertEquals("张伟|13911112222|福建省|福州市|台江区|上海路12号",
                    a.consignee + "|" + a.tel + "|" + a.province + "|" + a.city + "|" + a.area + "|" + a.address);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
