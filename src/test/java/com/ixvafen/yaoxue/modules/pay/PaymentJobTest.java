/*
 * Drives the discount-order screen and the payment screen under Robolectric against a local
 * server, whose Store the tests read while holding its lock. The discount test checks the shown
 * discount, the amount arithmetic and the button state. It then places an order, first logged out
 * and then logged in, and compares it with what the server holds. The pay test makes each order
 * kind over the API and pays it by WeChat and by Alipay, first with unpaid answers and then with a
 * paid one. It follows the route to the order's detail and from there back to its list. Static
 * flags on WXAPIFactory, PayTask and Constants carry the answers and the routing between screens.
 */
package com.ixvafen.yaoxue.modules.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.ApiManagerService;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindBookActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindJigouActivity;
import com.ixvafen.yaoxue.modules.pay.ui.DiscountOrderActivity;
import com.ixvafen.yaoxue.modules.pay.ui.PaymentActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyBookDetailActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCourseDetailActivity;
import com.ixvafen.yaoxue.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import rx.Observable;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 discount order, J21 paying the three order kinds by WeChat and Alipay, N1 the WeChat answer. */
public class PaymentJobTest extends JobTest {

    /**
     * Runs after every test, passed or failed. The fields are static, so a paid answer or a "from
     * detail" flag left set would change how the next test's pay and detail screens behave.
     */
    @After
    public void resetPay() {
        WXAPIFactory.TEST_ANSWER_PAID = false;
        PayTask.TEST_ANSWER_PAID = false;
        Constants.WECHATPAY_RESULT = false;
        Constants.isFromMyCourseDetail = false;
        Constants.isFromMyBookDetail = false;
        Constants.isFromJigouDetail = false;
    }

    /**
     * Polls until the activity has queued a start, then pops that intent with nextStarted. The
     * WeChat pay button starts its answer screen only after asynchronous work, so nextStarted
     * alone could find nothing yet.
     */
    private static Intent waitStarted(final Activity from) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return nextStarted(from);
    }

    @Test
    public void discountOrderShowsTheDiscountComputesTheAmountChecksItAndOrders() {
        // Jigou 3 has no discount on the server, so the label falls back to "暂无优惠". A separate
        // activity keeps this check apart from the priced flow on jigou 1 below.
        final DiscountOrderActivity none = start(DiscountOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountOrderActivity.class).putExtra("jigou_id", "3"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(none, R.id.tv_discount_order_discount).equals("暂无优惠");
            }
        });

        final DiscountOrderActivity activity = start(DiscountOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountOrderActivity.class).putExtra("jigou_id", "1"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(activity, R.id.tv_discount_order_discount).equals("注:买单立享85折优惠");
            }
        });
        // Jigou 1 shows an 85折 discount, which sets the factor 0.85 used in the amounts checked
        // below.
        EditText total = (EditText) activity.findViewById(R.id.et_discount_order_pay);
        Button confirm = (Button) activity.findViewById(R.id.btn_discount_order_confirm);
        // With an empty total, confirm only toasts and nothing is sent to the server.
        click(confirm);
        assertEquals("请输入消费总额", lastToast());

        total.setText("1005");
        // deleting a character keeps the amount (an edit that inserts nothing is no empty field)
        total.getText().delete(3, 4);
        // Typing "1005" and removing index 3 leaves "100", and 100 × 0.85 gives 85.00, shown both
        // on the label and in the button text.
        assertEquals("实付:¥85.00", textOf(activity, R.id.tv_discount_order_actual_pay));
        assertEquals("确认支付(¥85.00)", confirm.getText().toString());
        assertTrue(confirm.isEnabled());
        // A zero total still computes 0.00 but disables confirm, and an empty field disables it
        // too.
        total.setText("0");
        assertEquals("实付:¥0.00", textOf(activity, R.id.tv_discount_order_actual_pay));
        assertFalse(confirm.isEnabled());
        total.setText("");
        assertFalse(confirm.isEnabled());

        // logged out the server refuses the order and the login screen opens
        total.setText("100");
        click(confirm);
        waitForToast("登录信息已过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // After logging in, the same screen and the same amount go through without being reopened.
        login("13800138000", "123456");
        click(confirm);
        waitForToast("下单成功");
        Intent pay = nextStarted(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order with style 3 and the jigou id, so it can route to the
        // institution page after payment.
        assertEquals(3, pay.getIntExtra("style_pay", 0));
        assertEquals("1", pay.getStringExtra("jigou_id"));
        String orderNo = ((AddOrderResultBean) pay.getSerializableExtra("addOrderResultBean")).getOrder_no();
        // The server writes Store from its own threads, hence the lock. The newest discount order
        // is the one just made, holding the typed amount and the discounted amount as two-decimal
        // strings.
        synchronized (server.store) {
            Store.DiscountOrder made = server.store.discountOrders.get(server.store.discountOrders.size() - 1);
            assertEquals(orderNo, made.order_no);
            assertEquals("100.00", made.order_amount);
            assertEquals("85.00", made.pay_amount);
        }
        // Starting the pay screen with the exact intent checks that it shows the order's
        // pay_amount.
        PaymentActivity payment = start(PaymentActivity.class, pay);
        assertEquals("¥85.00", textOf(payment, R.id.tv_payment_amount));
    }

    /** An order of the kind made over the app's API, as the order screens make it. */
    private AddOrderResultBean order(int style) {
        // Makes an order through the same Retrofit service the screens use, with fixed seeded ids.
        // Any style other than COURSE_PAY or BOOK_PAY falls through to a discount order of 100 for
        // jigou 1. mid and token come from App, so a login must come first. ResultFunc unwraps the
        // HttpResult, and toBlocking().first() waits for the single answer.
        ApiManagerService api = RetrofitManager.builder().apiService;
        String mid = App.getInstance().getUserInfo().getMid();
        String token = App.getInstance().getToken();
        Observable<HttpResult<InfoResult<AddOrderResultBean>>> call;
        if (style == Constants.COURSE_PAY) {
            call = api.addCourseOrder("1002", mid, token, "");
        } else if (style == Constants.BOOK_PAY) {
            call = api.addBookOrder("3001", "2002", mid, token, "");
        } else {
            call = api.addDiscountOrder("1", mid, "100", token, "");
        }
        return call.map(new ResultFunc<InfoResult<AddOrderResultBean>>()).toBlocking().first().getInfo();
    }

    /**
     * Looks in course, book and then discount orders for the number and returns "pay_method
     * prepay_id". This shows which channel last requested a prepay id for the order, or "" if no
     * order matches.
     */
    private String payMethodOf(String orderNo) {
        synchronized (server.store) {
            for (Store.CourseOrder o : server.store.courseOrders) {
                if (o.order_no.equals(orderNo)) {
                    return o.pay_method + " " + o.prepay_id;
                }
            }
            for (Store.BookOrder o : server.store.bookOrders) {
                if (o.order_no.equals(orderNo)) {
                    return o.pay_method + " " + o.prepay_id;
                }
            }
            for (Store.DiscountOrder o : server.store.discountOrders) {
                if (o.order_no.equals(orderNo)) {
                    return o.pay_method + " " + o.prepay_id;
                }
            }
            return "";
        }
    }

    /** Pays by WeChat: the stand-in answers through WXPayEntryActivity, then the pay screen resumes. */
    private void payByWechat(ActivityController<PaymentActivity> controller, boolean paid) {
        // The pay button leads to WXPayEntryActivity being started. The test pauses the pay
        // screen, then runs the entry screen with that intent. The entry screen shows the result,
        // sets Constants.WECHATPAY_RESULT and finishes itself. Resuming the pay screen afterwards
        // lets it react to that flag, in the same order as a real switch between apps.
        PaymentActivity payment = controller.get();
        click(payment.findViewById(R.id.rb_payment_wechat));
        click(payment.findViewById(R.id.btn_payment_pay));
        Intent answer = waitStarted(payment);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        controller.pause();
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        assertEquals(paid ? "正确返回" : "用户取消", textOf(entry, R.id.tv_pay_result));
        assertEquals(paid, Constants.WECHATPAY_RESULT);
        controller.resume();
    }

    /**
     * Alipay answers without another activity, so the caller waits for the outcome as a toast.
     */
    private void payByAlipay(PaymentActivity payment) {
        click(payment.findViewById(R.id.rb_payment_alipay));
        click(payment.findViewById(R.id.btn_payment_pay));
    }

    @Test
    public void eachOrderKindPaysUnpaidThenPaidAndRoutesToItsDetail() {
        login("13800138000", "123456");
        // These are parallel arrays indexed by k: the order style, the detail screen expected
        // after a paid answer, and the list that back from that detail opens.
        int[] styles = {Constants.COURSE_PAY, Constants.BOOK_PAY, Constants.JIGOU_PAY};
        Class<?>[] details = {MyCourseDetailActivity.class, MyBookDetailActivity.class, JigouDetailActivity.class};
        Class<?>[] backTo = {FindCourseActivity.class, FindBookActivity.class, FindJigouActivity.class};
        for (int k = 0; k < 3; k++) {
            AddOrderResultBean order = order(styles[k]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                    .putExtra("addOrderResultBean", order).putExtra("style_pay", styles[k]);
            // Only the discount kind carries the jigou id, because its detail is the institution
            // page, which needs it.
            if (styles[k] == Constants.JIGOU_PAY) {
                intent.putExtra("jigou_id", "1");
            }
            // A controller is kept rather than using start(), so payByWechat can pause and resume
            // this same screen.
            ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
            PaymentActivity payment = controller.get();
            assertEquals(order.getOrder_no(), textOf(payment, R.id.tv_payment_order_no));

            // the stand-ins answer unpaid: the user is told and stays on the pay screen
            ShadowToast.reset();
            payByWechat(controller, false);
            assertEquals("支付失败", lastToast());
            // The message argument prints the recorded method if the check fails. The prefix
            // proves that the server recorded a WeChat prepay id for this order.
            assertTrue(payMethodOf(order.getOrder_no()), payMethodOf(order.getOrder_no()).startsWith("wechat wx"));
            payByAlipay(payment);
            waitForToast("支付已取消");
            // A later Alipay attempt on the same order replaces the recorded method and prepay id.
            assertTrue(payMethodOf(order.getOrder_no()).startsWith("alipay ali"));
            assertFalse(payment.isFinishing());
            assertFalse(Constants.isFromPayment);

            // paid (WeChat for the course, Alipay for the others): the order's detail opens
            ShadowToast.reset();
            // The course pays by WeChat and the other kinds by Alipay, so both paid paths get
            // covered.
            if (k == 0) {
                WXAPIFactory.TEST_ANSWER_PAID = true;
                payByWechat(controller, true);
            } else {
                PayTask.TEST_ANSWER_PAID = true;
                payByAlipay(payment);
            }
            waitForToast("支付成功");
            // Resetting at once keeps the next kind's first attempts unpaid.
            WXAPIFactory.TEST_ANSWER_PAID = false;
            PayTask.TEST_ANSWER_PAID = false;
            // After a WeChat success the pay screen has cleared the flag again, and on the Alipay
            // paths it was never set.
            assertFalse(Constants.WECHATPAY_RESULT);
            assertTrue(Constants.isFromPayment);
            assertTrue(payment.isFinishing());
            Intent detail = nextStarted(payment);
            assertEquals(details[k].getName(), detail.getComponent().getClassName());
            if (styles[k] == Constants.JIGOU_PAY) {
                assertEquals("1", detail.getStringExtra("jigou_id"));
            } else {
                assertEquals(order.getOrder_no(), detail.getStringExtra("order_no"));
            }

            // back from that detail goes to the matching list, once
            @SuppressWarnings("unchecked")
            Activity shown = start((Class<Activity>) details[k], detail);
            // Lets the detail finish loading before back is pressed.
            settle();
            shown.onBackPressed();
            assertEquals(backTo[k].getName(), nextStarted(shown).getComponent().getClassName());
            // Back clears isFromPayment, so only the first back from this detail redirects to the
            // list.
            assertFalse(Constants.isFromPayment);
        }
    }
}
