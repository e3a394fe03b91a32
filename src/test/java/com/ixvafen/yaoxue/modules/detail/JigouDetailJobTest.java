/*
 * These tests cover the institution detail screen, its course list, its all-comments list and the
 * photo viewer. They check what the screens show against the stub server's store. Course and
 * comment lists load 10 rows per page, and each tapLoadMore brings in one more page. The third
 * test stops the server while the first comment page loads, then starts a new one and points
 * Constants.BASE_MAIN_HOST at it. It checks that a later load-more still adds rows.
 */
package com.ixvafen.yaoxue.modules.detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity;
import com.ixvafen.yaoxue.modules.detail.ui.JigouAllCommentsActivity;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.main.ui.PhotoViewPagerActivity;
import com.ixvafen.yaoxue.modules.pay.ui.DiscountOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18 institution detail (info and course tabs), J19 all comments and the photo viewer. */
public class JigouDetailJobTest extends JobTest {

    /**
     * Builds an intent for the given screen carrying the institution id under "jigou_id".
     */
    private static Intent jigou(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("jigou_id", id);
    }

    @Test
    public void institutionDetailShowsInfoPagesCoursesAndOpensDiscountAndComments() {
        Store.Institution inst;
        List<Store.Course> courses = new ArrayList<Store.Course>();
        synchronized (server.store) {
            inst = server.store.institutions.get(0);
            for (Store.Course c : server.store.courses) {
                if (c.institution_id.equals(inst.id)) {
                    courses.add(c);
                }
            }
        }
        // Institution 0 owns 11 courses: a full first page of 10 and one more.
        assertEquals(11, courses.size());
        final JigouDetailActivity activity = start(JigouDetailActivity.class, jigou(JigouDetailActivity.class, inst.id));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the info tab's name view and the course tab's list must exist before texts
                // are read.
                return activity.findViewById(R.id.tv_inst_info_name) != null && activity.findViewById(R.id.lv_jigou_course) != null;
            }
        });
        List<String> shown = texts(screen(activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("简介", "课程", inst.name, inst.address,
                inst.traffic, inst.intro, "用户评价", "查看全部评价")));
        ViewPager carouselPages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.crs)).getChildAt(0);
        assertEquals(inst.images.size(), carouselPages.getAdapter().getCount());
        // The info tab's preview holds 3 comments.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_jigou_info_comment)).getAdapter().getCount());

        // courses tab: a page of 10, then the 11th once, and a tap on it opens that course
        ListView courseList = (ListView) activity.findViewById(R.id.lv_jigou_course);
        waitForRowCount(courseList, 10);
        tapLoadMore(courseList);
        waitForRowCount(courseList, 11);
        settle();
        assertEquals(11, dataAdapter(courseList).getCount());
        // Position 11 opens courses.get(10): the list's positions run one ahead of its data
        // adapter's indexes.
        courseList.performItemClick(null, 11, 11);
        Intent course = nextStarted(activity);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(courses.get(10).id, course.getStringExtra("course_id"));

        // The buy button opens the discount order screen for this institution.
        click(activity.findViewById(R.id.btn_inst_info_buy));
        Intent discount = nextStarted(activity);
        assertEquals(DiscountOrderActivity.class.getName(), discount.getComponent().getClassName());
        assertEquals(inst.id, discount.getStringExtra("jigou_id"));

        click(activity.findViewById(R.id.rl_jigou_info_all_comment));
        Intent comments = nextStarted(activity);
        assertEquals(JigouAllCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(inst.id, comments.getStringExtra("jigou_id"));
    }

    @Test
    public void allCommentsPageOnceAndATappedThumbnailOpensThePhotoViewer() {
        JigouAllCommentsActivity activity = start(JigouAllCommentsActivity.class, jigou(JigouAllCommentsActivity.class, "1"));
        assertTrue(texts(screen(activity)).contains("全部评论"));
        ListView list = (ListView) activity.findViewById(R.id.lv_jigou_all_comments);
        waitForRowCount(list, 10);
        tapLoadMore(list);
        waitForRowCount(list, 12);
        settle();
        // Institution 1 has 12 comments: 10 on the first page and 2 more after one load-more.
        assertEquals(12, dataAdapter(list).getCount());

        int withThree = -1;
        // The search stops at the first comment with exactly three images; if there is none,
        // withThree stays -1 and getItem fails.
        for (int i = 0; i < dataAdapter(list).getCount() && withThree < 0; i++) {
            if (((JigouCommentBean) dataAdapter(list).getItem(i)).getImage().length == 3) {
                withThree = i;
            }
        }
        JigouCommentBean comment = (JigouCommentBean) dataAdapter(list).getItem(withThree);
        View row = dataAdapter(list).getView(withThree, null, list);
        // image2 is the second thumbnail, so the viewer must open at index 1 with all three image
        // URLs.
        click(row.findViewById(R.id.iv_jigou_comment_image2));
        Intent photos = nextStarted(activity);
        assertEquals(PhotoViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        assertArrayEquals(comment.getImage(), photos.getStringArrayExtra("images"));
        assertEquals(1, photos.getIntExtra("index", -1));

        PhotoViewPagerActivity viewer = start(PhotoViewPagerActivity.class, photos);
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.vp_photo);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The label is 1-based: index 1 of 3 images reads "2/3".
        assertEquals("2/3", textOf(viewer, R.id.tv_photo_index));
        final ViewPager shownPages = pages;
        // The pager's pages are only added after layout, so getChildAt(0) is null until this wait
        // ends.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownPages.getChildCount() > 0;
            }
        });
        // Tapping a photo finishes the viewer.
        click(pages.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aLoadMoreAfterTheFirstPageFailedShowsTheCommentsItBrings() {
        // the backend is out of reach while the first page loads, then back
        server.stop();
        JigouAllCommentsActivity activity = start(JigouAllCommentsActivity.class, jigou(JigouAllCommentsActivity.class, "1"));
        ListView list = (ListView) activity.findViewById(R.id.lv_jigou_all_comments);
        settle();
        // The failed first page leaves the list empty.
        assertEquals(0, rowCount(list));
        // Port 0 lets the new server take any free port, so the base URL is read from it and
        // written back to Constants; requests would otherwise still go to the stopped server.
        server = StubServer.start(0);
        Constants.BASE_MAIN_HOST = server.baseUrl();

        tapLoadMore(list);
        // 2 rows is what a second page of this institution's 12 comments holds at 10 per page.
        waitForRowCount(list, 2);
        settle();
        assertEquals(2, dataAdapter(list).getCount());
    }
}
