/*
 * Covers the my-courses list, an order's detail, refunds and reviews. NOT_USED and USED are seeded
 * orders of member 1: one not redeemed and one redeemed. courseName maps an order to the course
 * name its row shows. The tests change Store fields under its lock to act as server-side changes,
 * such as redemption, refund outcomes and expired sessions, then check what the screens show after
 * a reload.
 */
package com.ixvafen.yaoxue.modules.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddCommentActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCourseActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCourseDetailActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.RefundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28 my courses and an order's detail, J29 refund, J30 review a redeemed course. */
public class MyCourseJobTest extends JobTest {

    private static final String NOT_USED = "202404121402080002";
    private static final String USED = "202404101030150001";

    /**
     * Goes from order to course id to course name. The lists show names, so rows are found through
     * this.
     */
    private String courseName(String orderNo) {
        synchronized (server.store) {
            return server.store.course(server.store.courseOrder(orderNo).course_id).name;
        }
    }

    @Test
    public void listShowsStatusesOpensDetailAndReloadsOnReturn() {
        login("13800138000", "123456");
        synchronized (server.store) {
            // ten older orders: thirteen in all, two pages
            for (int i = 0; i < 10; i++) {
                Store.CourseOrder o = new Store.CourseOrder();
                // Ten distinct order numbers and voucher numbers. With the three seeded orders
                // that makes thirteen.
                o.order_no = "2024010100000000" + (10 + i);
                o.mid = "1";
                o.course_id = "1005";
                o.price = "100.00";
                o.number = "7000000" + i;
                o.create_time = "2024-01-01 00:00:00";
                server.store.courseOrders.add(o);
            }
        }
        // A controller lets the list be stopped and restarted later, as when coming back from the
        // detail.
        ActivityController<MyCourseActivity> controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        MyCourseActivity list = controller.get();
        final ListView lv = (ListView) list.findViewById(R.id.lv_my_course);
        waitForRowCount(lv, 10);
        tapLoadMoreOffline(lv);
        tapLoadMore(lv);
        waitForRowCount(lv, 13);
        // Each status has its own marking: the unredeemed order shows "未核销", the redeemed one
        // shows the comment button, and order 0003 shows "已完成".
        assertTrue(texts(rowShowing(lv, courseName(NOT_USED))).contains("未核销"));
        assertEquals(View.VISIBLE, rowShowing(lv, courseName(USED)).findViewById(R.id.btn_item_course_comment).getVisibility());
        assertTrue(texts(rowShowing(lv, courseName("202403201911450003"))).contains("已完成"));

        tapRow(lv, courseName(NOT_USED));
        Intent intent = nextStarted(list);
        assertEquals(NOT_USED, intent.getStringExtra("order_no"));
        final MyCourseDetailActivity detail = start(MyCourseDetailActivity.class, intent);
        // The voucher number is read from Store, and the detail shows it with the "券号:" prefix
        // once loaded.
        final String number;
        synchronized (server.store) {
            number = server.store.courseOrder(NOT_USED).number;
        }
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen(detail)).contains("券号:" + number);
            }
        });
        assertTrue(texts(screen(detail)).contains("未核销"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_my_course_detail_refund).getVisibility());

        // redeemed while the user looks at the detail; back on the list: page 1 reloaded, not appended
        synchronized (server.store) {
            // Marking the order redeemed on the server alone: the list only shows it after it
            // reloads.
            server.store.courseOrder(NOT_USED).is_use = "1";
        }
        controller.pause().stop();
        controller.restart().resume();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = rowShowing(lv, courseName(NOT_USED));
                return row != null && row.findViewById(R.id.btn_item_course_comment).getVisibility() == View.VISIBLE;
            }
        });
        settle();
        // Exactly ten rows means returning reloads page 1 in place of the thirteen shown before,
        // rather than adding to them.
        assertEquals(10, rowCount(lv));

        // a refresh answered with no list at all
        list.onGetMyCourseSuccess(null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view).getVisibility());
    }

    @Test
    public void refundNeedsReasonAndShowsAppliedOnTheDetail() {
        login("13800138000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseDetailActivity.class);
        intent.putExtra("order_no", NOT_USED);
        final MyCourseDetailActivity detail = start(MyCourseDetailActivity.class, intent);
        final View refund = detail.findViewById(R.id.btn_my_course_detail_refund);
        // The refund button becomes visible only once the detail has loaded.
        waitUntil(visible(refund));
        click(refund);
        Intent refundIntent = nextStarted(detail);
        assertEquals(NOT_USED, refundIntent.getStringExtra("order_no"));
        RefundActivity screen = start(RefundActivity.class, refundIntent);

        click(screen.findViewById(R.id.btn_refund_confirm));
        assertEquals("请填写退款原因", lastToast());
        type(screen, R.id.et_refund_reason, "时间冲突，无法上课");
        click(screen.findViewById(R.id.btn_refund_confirm));
        waitForToast("退款成功");
        assertTrue(screen.isFinishing());
        synchronized (server.store) {
            // One refund record holds the reason, and the order's refund_status is set to
            // "handling".
            assertEquals(1, server.store.refunds.size());
            assertEquals("时间冲突，无法上课", server.store.refunds.get(0).content);
            assertEquals("handling", server.store.courseOrder(NOT_USED).refund_status);
        }

        // A fresh detail shows the applied status and hides the refund button.
        final MyCourseDetailActivity again = start(MyCourseDetailActivity.class, intent);
        waitUntil(visible(again.findViewById(R.id.tv_my_course_detail_refund_status)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_my_course_detail_refund).getVisibility());
        assertTrue(texts(screen(again)).contains("已申请退款"));

        // the backend's answer to the request: each status has its own label
        for (String[] status : new String[][]{{"refund", "已退款"}, {"denied", "退款被拒绝"}}) {
            synchronized (server.store) {
                server.store.courseOrder(NOT_USED).refund_status = status[0];
            }
            waitShown(screen(start(MyCourseDetailActivity.class, intent)), status[1]);
        }
    }

    @Test
    public void reviewWithScoreTextAndImagesIsHeldByTheServer() throws IOException {
        login("13800138000", "123456");
        // Puts a picture on the device so the picker in addImage has one to choose.
        putPictureOnDevice();

        MyCourseActivity list = start(MyCourseActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_my_course);
        // Without the extra orders only the three seeded ones load.
        waitForRowCount(lv, 3);
        click(rowShowing(lv, courseName(USED)).findViewById(R.id.btn_item_course_comment));
        Intent intent = nextStarted(list);
        assertEquals(USED, intent.getStringExtra("order_no"));
        AddCommentActivity screen = start(AddCommentActivity.class, intent);
        View confirm = screen.findViewById(R.id.btn_confirm_add);

        // Validation checks the content first and the rating second.
        click(confirm);
        assertEquals("请输入评论内容", lastToast());
        type(screen, R.id.edt_add_comment_content, "老师很耐心，进步很快");
        click(confirm);
        assertEquals("请评分", lastToast());
        ((RatingBar) screen.findViewById(R.id.rating_bar_composite)).setRating(4f);

        final GridView grid = (GridView) screen.findViewById(R.id.gridView_add_comment_add_image);
        addImage(screen, grid, 0);
        addImage(screen, grid, 1);
        // The upload name at index 1 of the server's keys is taken as the one that should remain
        // once the first picture is removed.
        final String kept = uploadedNames()[1];
        // the ✕ on the first picture removes it
        settle();
        // Removing one of the two pictures leaves two cells: the remaining picture and the add
        // cell.
        click(grid.getChildAt(0).findViewById(R.id.iv_item_post_del));
        assertEquals(2, grid.getAdapter().getCount());

        // the session ran out: the first send is refused; logged in again, the send goes through
        synchronized (server.store) {
            // Emptying the sessions makes the current token invalid, so the next send is refused.
            server.store.sessions.clear();
        }
        click(confirm);
        waitForToast("登录信息已过期，请重新登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        login("13800138000", "123456");
        click(confirm);
        // The server marks the order commented once the review is stored.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.store) {
                    return "1".equals(server.store.courseOrder(USED).is_comment);
                }
            }
        });
        synchronized (server.store) {
            Store.Comment comment = server.store.comments.get(server.store.comments.size() - 1);
            assertEquals(USED, comment.order_no);
            // The score is stored as a float, compared exactly with a delta of 0.
            assertEquals(4f, comment.score, 0f);
            assertEquals("老师很耐心，进步很快", comment.content);
            assertEquals(1, comment.images.size());
            assertEquals(kept, comment.images.get(0));
        }
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aReviewTheServerRefusesClosesTheScreen() {
        login("13800138000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class);
        // The server refuses a review for this order. The screen closes and no comment is added to
        // Store.
        intent.putExtra("order_no", "202403201911450003");
        final AddCommentActivity screen = start(AddCommentActivity.class, intent);
        type(screen, R.id.edt_add_comment_content, "再评一次");
        ((RatingBar) screen.findViewById(R.id.rating_bar_composite)).setRating(5f);
        final int before;
        synchronized (server.store) {
            before = server.store.comments.size();
        }
        click(screen.findViewById(R.id.btn_confirm_add));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        synchronized (server.store) {
            assertEquals(before, server.store.comments.size());
        }
    }

    /** The add cell, the sheet's album button, one picture in the picker, then the upload. */
    private void addImage(AddCommentActivity screen, final GridView grid, final int shown) {
        // The cell at index shown is the add cell after shown pictures. After the album button and
        // the picker, the grid grows to shown pictures plus the new one plus the add cell.
        settle();
        grid.performItemClick(grid.getChildAt(shown), shown, shown);
        settle();
        click(dialogView(screen, R.id.action_image_picker_bt));
        pickThePicture(screen);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == shown + 2;
            }
        });
    }

    /**
     * Copies the upload keys under the lock, so callers get an array the server cannot change
     * afterwards.
     */
    private String[] uploadedNames() {
        synchronized (server.store) {
            return server.store.uploads.keySet().toArray(new String[0]);
        }
    }

    /**
     * Builds a condition for waitUntil that turns true once the view is visible.
     */
    private static Callable<Boolean> visible(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }
}
