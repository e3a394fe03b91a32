/*
 * Covers a post's detail screen. openSwimPost opens the circle, taps the swimming post, and
 * round-trips the started Intent through a Parcel before starting CircleMsgActivty with it. The
 * bean in the extras is therefore read back as another process would read it. Tests then check the
 * header and reply rows, post a reply, like and unlike one, open the reply-to-reply screen, and
 * post as a guest. After each, the stub server's store is read under its lock to check what was
 * saved.
 */
package com.ixvafen.yaoxue.modules.circle;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;
import com.ixvafen.yaoxue.modules.main.ui.CircleMsgActivty;
import com.ixvafen.yaoxue.modules.main.ui.CircleMsgCmetReviewActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23 read a post, reply, like a reply; J24 the reply-to-reply screen. */
public class CircleMsgJobTest extends CircleSteps {

    private static final String SWIM = "晋安区附近有没有靠谱的游泳班？";

    /** The circle, then a tap on the swimming post (first under 最后回复). */
    private CircleMsgActivty openSwimPost() {
        CircleActivity circle = openCircle();
        ListView list = tabList(circle, 0);
        waitFilled(list);
        // Clicking the row lets the app start the post screen itself, so nextStarted captures the
        // Intent the app built.
        list.performItemClick(rowShowing(list, SWIM), 0, 0);
        // the bean crosses to the next screen parcelled, as between processes
        Parcel parcel = Parcel.obtain();
        nextStarted(circle).writeToParcel(parcel, 0);
        // Reading must start again from position 0 after the write.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Gives the unparcelling of the extras a class loader that knows CircleMsgBean.
        intent.setExtrasClassLoader(CircleMsgBean.class.getClassLoader());
        CircleMsgActivty post = start(CircleMsgActivty.class, intent);
        // The third reply's floor label showing means the replies have loaded.
        waitShown(screen(post), "3楼");
        return post;
    }

    private static ListView replies(CircleMsgActivty post) {
        return (ListView) post.findViewById(R.id.lv_comment);
    }

    @Test
    public void readAPostReplyAndLikeAReply() {
        login("13800138000", "123456");
        CircleMsgActivty post = openSwimPost();
        ListView list = replies(post);
        // Row 0 is the post itself: author, time, title and content, then labels with the reply
        // count 3 and the like count 2.
        assertEquals(Arrays.asList("小明妈妈", "2024-04-05 10:22:00", "周末哪里可以学游泳", SWIM, "评论", "3", "赞", "2"),
                texts(list.getChildAt(0)));
        assertRowShows(list, "同感，我家也是这样。", "1楼");
        assertRowShows(list, "谢谢分享，很有用。", "2楼");
        assertRowShows(list, "可以试试换个老师。", "3楼");
        // The oldest shown reply's time reads as one or more digits followed by "天前".
        assertTrue(texts(rowShowing(list, "3楼")).get(2).matches("\\d+天前"));

        String reply = "推荐 100% 靠谱 a+b&c";
        // The spaces around the reply check trimming, and the %, + and & check that the text
        // arrives intact at the server.
        type(post, R.id.et_publish, "  " + reply + " ");
        click(post.findViewById(R.id.btn_publish));
        waitForToast("提交评论成功");
        waitShown(list, "4楼");
        assertRowShows(list, reply, "4楼");
        // A just-posted reply shows "刚刚" as its time.
        assertRowShows(list, reply, "刚刚");
        // The input box must be cleared after a successful reply.
        assertEquals("", ((EditText) post.findViewById(R.id.et_publish)).getText().toString());
        synchronized (server.store) {
            // The new reply is the last one in the store's list, tied to post "3" and written by
            // user "1".
            Store.Reply added = server.store.replies.get(server.store.replies.size() - 1);
            assertEquals(reply, added.content);
            assertEquals("3", added.message_id);
            assertEquals("1", added.mid);
        }

        String thanks = "谢谢分享，很有用。";
        assertEquals("1", likes(list, thanks).getText().toString());
        click(likes(list, thanks));
        waitForToast("点赞");
        waitLikes(list, thanks, "2");
        click(likes(list, thanks));
        waitForToast("取消点赞");
        waitLikes(list, thanks, "1");
        synchronized (server.store) {
            // After one like and one unlike, user "1" is not among reply "8"'s likes.
            assertFalse(server.store.reply("8").likes.contains("1"));
        }
    }

    @Test
    public void replyToAReplyScreenAnswersAsWritten() {
        login("13800138000", "123456");
        CircleMsgActivty post = openSwimPost();
        click(rowShowing(replies(post), "2楼").findViewById(R.id.tv_review_btn));
        Intent intent = nextStarted(post);
        assertEquals(CircleMsgCmetReviewActivity.class.getName(), intent.getComponent().getClassName());
        CircleMsgCmetReviewActivity review = start(CircleMsgCmetReviewActivity.class, intent);
        assertTrue(texts(screen(review)).contains("回复评论"));
        tapText(screen(review), "取消");
        // Each button is expected only to toast its own label; the screen stays open and the store
        // still holds 17 replies.
        assertEquals("取消", lastToast());
        tapText(screen(review), "确认");
        assertEquals("确认", lastToast());
        settle();
        assertFalse(review.isFinishing());
        synchronized (server.store) {
            assertEquals(17, server.store.replies.size());
        }
    }

    @Test
    public void guestReplyMeetsAnExpiredSessionAndGoesToLogin() {
        // The post is opened without logging in, so the reply goes out as a guest.
        CircleMsgActivty post = openSwimPost();
        type(post, R.id.et_publish, "游客的回复");
        click(post.findViewById(R.id.btn_publish));
        // The server refuses the guest, the app shows this toast and starts LoginActivity, and no
        // reply is stored.
        waitForToast("登录信息已过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(post).getComponent().getClassName());
        synchronized (server.store) {
            assertEquals(17, server.store.replies.size());
        }
    }
}
