/*
 * These tests open the course detail screen for a course id, check its texts and carousel against
 * the stub store, and toggle collect twice. They also follow the institution row and the buy
 * button. open waits until the course name is filled in, so every check after it sees the loaded
 * detail. The second test shows that collect and buy first redirect to login. After logging in,
 * buying writes one course order to the store and opens payment with the new order.
 */
package com.ixvafen.yaoxue.modules.detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.ui.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14 course detail with collect/uncollect, J15 buying a course. */
public class CourseDetailJobTest extends JobTest {

    /**
     * The name view exists from the start, so the wait is on its text becoming non-empty, which
     * marks that the detail has loaded.
     */
    private CourseDetailActivity open(String courseId) {
        final CourseDetailActivity activity = start(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tv_course_detail_name)).getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void courseDetailShowsTheCourseCollectsUncollectsAndOpensItsInstitution() {
        login("13800138000", "123456");
        Store.Course course;
        Store.Institution inst;
        synchronized (server.store) {
            course = server.store.courses.get(1); // 1002, not collected
            inst = null;
            // The institution whose id matches the course's is kept; if none matches, inst stays
            // null and the assertion below fails with a NullPointerException.
            for (Store.Institution i : server.store.institutions) {
                if (i.id.equals(course.institution_id)) {
                    inst = i;
                }
            }
        }
        CourseDetailActivity activity = open(course.id);

        List<String> shown = texts(screen(activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(course.name, course.total_hours,
                course.consult_time, course.class_time, "¥" + course.price, course.intro, inst.address, inst.name)));
        // The view with id crs holds its ViewPager as child 0; that pager has one page per course
        // image.
        ViewPager carouselPages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.crs)).getChildAt(0);
        assertEquals(course.images.size(), carouselPages.getAdapter().getCount());

        Button collect = (Button) activity.findViewById(R.id.btn_course_detail_collect);
        click(collect);
        waitForToast("收藏成功");
        assertEquals("取消收藏", collect.getText().toString());
        assertTrue(collectOf("1", course.id) != null);

        click(collect);
        waitForToast("取消收藏成功");
        assertEquals("收藏", collect.getText().toString());
        assertNull(collectOf("1", course.id));

        // The institution row opens the institution screen with the course's institution id as
        // "jigou_id".
        click(activity.findViewById(R.id.rl_course_detail_jigou));
        Intent next = nextStarted(activity);
        assertEquals(JigouDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(course.institution_id, next.getStringExtra("jigou_id"));

        // a course the member already collected opens with the label to uncollect it
        CourseDetailActivity collected = open("1001");
        assertEquals("取消收藏", ((Button) collected.findViewById(R.id.btn_course_detail_collect)).getText().toString());
    }

    @Test
    public void collectingOrBuyingACourseNeedsLoginThenBuyingMakesAnOrderAndOpensPayment() {
        // Opened while logged out.
        CourseDetailActivity activity = open("1002");
        int ordersBefore;
        synchronized (server.store) {
            ordersBefore = server.store.courseOrders.size();
        }
        click(activity.findViewById(R.id.btn_course_detail_collect));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.btn_course_detail_buy));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        login("13800138000", "123456");
        // Once logged in, one tap on buy places the order and opens payment; no other screen comes
        // in between.
        click(activity.findViewById(R.id.btn_course_detail_buy));
        waitForToast("下订单成功");
        Intent pay = nextStarted(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Course orders open payment with style_pay 1.
        assertEquals(1, pay.getIntExtra("style_pay", 0));
        AddOrderResultBean order = (AddOrderResultBean) pay.getSerializableExtra("addOrderResultBean");
        Store.CourseOrder made;
        synchronized (server.store) {
            assertEquals(ordersBefore + 1, server.store.courseOrders.size());
            // The new order is appended, so its index equals the size before.
            made = server.store.courseOrders.get(ordersBefore);
        }
        assertEquals(made.order_no, order.getOrder_no());
        assertEquals("1", made.mid);
        assertEquals("1002", made.course_id);

        PaymentActivity payment = start(PaymentActivity.class, pay);
        List<String> shown = texts(screen(payment));
        // The payment screen shows course 1002's name, the order number and the price with "¥".
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("钢琴考级冲刺班", made.order_no, "¥" + made.price)));
    }
}
