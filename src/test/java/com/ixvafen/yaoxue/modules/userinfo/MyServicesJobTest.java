/*
 * Drives the feedback, contact list and message screens of the member tab through the AccountSteps
 * helpers, while a local server answers the app's calls. Each test reads or changes server.store
 * only while holding its lock. Checks after a server round trip wait with waitForToast, waitShown
 * or waitUntil. Checks that read lastToast right after a click cover refusals the screen gives
 * before any request.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.content.Intent;
import android.view.View;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.login.AccountSteps;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.ContactActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.FeedBackActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyMessageActivity;

import org.junit.Test;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J37 feedback, J38 contact list, J26 my messages, and an expired session on them. */
public class MyServicesJobTest extends AccountSteps {

    @Test
    public void sendFeedback() {
        login("13800138000", "123456");
        FeedBackActivity feedback = openFromMyTab(R.id.rl_my_feedback, FeedBackActivity.class);
        // Three spaces count as no text. The refusal is read with lastToast at once, without
        // waiting, since it comes before any request.
        type(feedback, R.id.et_feed_back_content, "   ");
        click(feedback.findViewById(R.id.btn_feed_back_confirm));
        assertEquals("请填写您的建议", lastToast());

        type(feedback, R.id.et_feed_back_content, "希望能增加按年龄筛选课程的功能。");
        click(feedback.findViewById(R.id.btn_feed_back_confirm));
        // The second submit goes to the server, so the test waits for its toast; the screen then
        // closes itself.
        waitForToast("感谢您的反馈建议！");
        assertTrue(feedback.isFinishing());
        synchronized (server.store) {
            // The newest feedback is the last in the list, and mid "1" is the member signed in at
            // the start.
            Store.Feedback last = server.store.feedback.get(server.store.feedback.size() - 1);
            assertEquals("希望能增加按年龄筛选课程的功能。", last.content);
            assertEquals("1", last.mid);
        }
    }

    @Test
    public void contactListFromTheServerDialsATappedNumber() {
        ContactActivity contact = openFromMyTab(R.id.rl_contact, ContactActivity.class);
        View root = screen(contact);
        // The list is opened without logging in. Waiting for one entry means the list has arrived
        // before its order is read.
        waitShown(root, "图书配送");
        List<String> shown = texts(root);
        assertTrue(shown.contains("联系客服"));
        // texts gives the labels in screen order, so a lower index means shown higher up.
        assertTrue(shown.indexOf("客服热线") < shown.indexOf("课程咨询"));
        assertTrue(shown.contains("0591-87654321"));

        tapText(root, "400-800-1234");
        // Tapping a number starts ACTION_DIAL with a tel: URI, which only fills in the dialer and
        // places no call.
        Intent dial = nextStarted(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void myMessagesNewestFirstOrTheEmptyView() {
        login("13800138000", "123456");
        MyMessageActivity messages = openFromMyTab(R.id.rl_message, MyMessageActivity.class);
        View root = screen(messages);
        waitShown(root, "订单发货通知");
        List<String> shown = texts(root);
        assertTrue(shown.indexOf("系统维护公告") < shown.indexOf("五一优惠活动"));
        assertTrue(shown.indexOf("五一优惠活动") < shown.indexOf("订单发货通知"));
        assertTrue(shown.contains("您购买的《猜猜我有多爱你》已发货，请注意查收。"));
        assertEquals(View.GONE, messages.findViewById(R.id.rl_empty_view).getVisibility());

        // Another member, once the notices for everyone are withdrawn, has none.
        synchronized (server.store) {
            // An empty mid marks such a notice. Iterator.remove deletes them during the walk,
            // where removing from the list inside a for-each would throw
            // ConcurrentModificationException.
            Iterator<Store.Notice> it = server.store.notices.iterator();
            while (it.hasNext()) {
                if (it.next().mid.isEmpty()) {
                    it.remove();
                }
            }
        }
        login("13900139000", "654321");
        final MyMessageActivity none = start(MyMessageActivity.class);
        // Messages load asynchronously, so the check polls until the empty view shows; the list
        // itself must then be hidden.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, none.findViewById(R.id.lv_message).getVisibility());
    }

    @Test
    public void anExpiredSessionClearsTheLoginAndOpensTheLoginScreen() {
        login("13800138000", "123456");
        FeedBackActivity feedback = openFromMyTab(R.id.rl_my_feedback, FeedBackActivity.class);
        int held;
        // The server ends the session (as a login elsewhere does); the next call answers -2.
        synchronized (server.store) {
            // With no sessions left, the token the app holds is unknown to the server.
            server.store.sessions.clear();
            // The feedback count before the submit, compared at the end to show the refused call
            // stored nothing.
            held = server.store.feedback.size();
        }
        type(feedback, R.id.et_feed_back_content, "还在吗？");
        click(feedback.findViewById(R.id.btn_feed_back_confirm));
        waitForToast("登录信息已过期，请重新登录");
        // Logging out leaves the token as an empty string, not null, while the user info becomes
        // null.
        assertEquals("", App.getInstance().getToken());
        assertNull(App.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted(feedback).getComponent().getClassName());
        synchronized (server.store) {
            assertEquals(held, server.store.feedback.size());
        }
    }
}
