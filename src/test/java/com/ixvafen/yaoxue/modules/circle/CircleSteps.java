package com.ixvafen.yaoxue.modules.circle;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvafen.yaoxue.JobTest;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Steps the circle's jobs share: the way in from the find tab, its tab lists, and the like counts. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class CircleSteps extends JobTest {

    /** Home screen (city already chosen), the find tab, then its "垚友圈" entry. */
    protected CircleActivity openCircleFromFindTab() {
        MainActivity main = openHome();
        click(main.findViewById(R.id.tab_find));
        click(main.findViewById(R.id.rl_find_circle));
        return start(CircleActivity.class, nextStarted(main));
    }

    /** The circle as the find tab opens it (no extras). */
    protected static CircleActivity openCircle() {
        return start(CircleActivity.class);
    }

    /** The post list of the circle's tab (0 最后回复, 1 最新发表). */
    protected static ListView tabList(CircleActivity circle, int position) {
        Fragment page = circle.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return (ListView) page.getView().findViewById(R.id.lv_circle);
    }

    protected static void waitFilled(final ListView list) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
    }

    /** The like count of the post or reply row showing the content. */
    protected static TextView likes(ListView list, String content) {
        return (TextView) rowShowing(list, content).findViewById(R.id.tv_zan_num);
    }

    protected static void waitLikes(final ListView list, final String content, final String count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.equals(likes(list, content).getText().toString());
            }
        });
    }

    protected static void assertRowShows(ListView list, String rowText, String shown) {
        assertEquals(true, texts(rowShowing(list, rowText)).contains(shown));
    }
}
