/*
 * Drives the circle screen against the stub server. It opens both tabs and checks which post leads
 * each, then likes and unlikes a post as a logged-in user, checking the server's store after each
 * step. Store reads hold the store's lock. A guest tapping like or post is expected to get a
 * toast, with the post button also starting the login screen and the like count left unchanged. A
 * tap on the like count of an empty row is expected to send nothing.
 */
package com.ixvafen.yaoxue.modules.circle;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.CircleAdapter;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J22: the circle's two tabs, and liking a post. */
public class CircleJobTest extends CircleSteps {

    private static String firstContent(ListView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Tells whether user id mid is among the post's likes, holding the store's lock while reading
     * as every store read in these tests does.
     */
    private boolean likedOnServer(String postId, String mid) {
        synchronized (server.store) {
            return server.store.post(postId).likes.contains(mid);
        }
    }

    /**
     * Sums the likes of all posts, so a test can see that nothing was added anywhere, not just on
     * one post.
     */
    private int likesOnServer() {
        synchronized (server.store) {
            int likes = 0;
            for (Store.Post post : server.store.posts) {
                likes += post.likes.size();
            }
            return likes;
        }
    }

    @Test
    public void browseBothTabsThenLikeAndUnlikeAPost() {
        login("13800138000", "123456");
        CircleActivity circle = openCircleFromFindTab();
        ListView last = tabList(circle, 0);
        ListView latest = tabList(circle, 1);
        // Both lists are awaited because each tab's page fills on its own.
        waitFilled(last);
        waitFilled(latest);
        // 最后回复: post 3 had the latest reply; 最新发表: post 12 is the newest
        assertEquals("晋安区附近有没有靠谱的游泳班？", firstContent(last));
        tapText(screen(circle), "最新发表");
        // The pager must have moved to page 1 after the tap on that tab's title.
        assertEquals(1, ((ViewPager) circle.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("下雨天足球课会改到室内吗？", firstContent(latest));
        // Switching back puts the first tab in view again before its like count is tapped.
        tapText(screen(circle), "最后回复");

        String swim = "晋安区附近有没有靠谱的游泳班？";
        assertEquals("2", likes(last, swim).getText().toString());
        // The count goes from 2 to 3 on the first tap and back to 2 on the second, and the store
        // follows: user "1" is in post 3's likes after the like and gone after the unlike.
        click(likes(last, swim));
        waitForToast("点赞成功");
        waitLikes(last, swim, "3");
        assertTrue(likedOnServer("3", "1"));

        click(likes(last, swim));
        waitForToast("取消点赞");
        waitLikes(last, swim, "2");
        assertFalse(likedOnServer("3", "1"));
    }

    @Test
    public void guestIsAskedToLogInToLikeOrPost() {
        CircleActivity circle = openCircle();
        ListView last = tabList(circle, 0);
        waitFilled(last);
        click(likes(last, "晋安区附近有没有靠谱的游泳班？"));
        // The toast must already be there right after the click; settle then lets any request run,
        // so a count still at 2 shows nothing was sent.
        assertEquals("请先登录", lastToast());
        settle();
        synchronized (server.store) {
            assertEquals(2, server.store.post("3").likes.size());
        }

        tapText(screen(circle), "发帖");
        assertEquals("请先登录", lastToast());
        // The post button both shows the toast and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(circle).getComponent().getClassName());
    }

    @Test
    public void likeCountOfAnEmptyRowSendsNothing() {
        login("13800138000", "123456");
        CircleActivity circle = openCircle();
        ListView last = tabList(circle, 0);
        waitFilled(last);
        int likesBefore = likesOnServer();
        // the list the screen shows, with an empty entry at its end
        CircleAdapter rows = (CircleAdapter) dataAdapter(last);
        List<CircleMsgBean> withEmpty = new ArrayList<CircleMsgBean>();
        for (int i = 0; i < rows.getCount(); i++) {
            withEmpty.add((CircleMsgBean) rows.getItem(i));
        }
        withEmpty.add(null);
        rows.setListDatas(withEmpty);
        // The empty row's view is built directly through getView, since it need not be among the
        // list's laid-out children.
        click(rows.getView(withEmpty.size() - 1, null, last).findViewById(R.id.tv_zan_num));
        settle();
        // No toast and an unchanged total mean the click neither sent a like nor reported
        // anything.
        assertNull(lastToast());
        assertEquals(likesBefore, likesOnServer());
    }
}
