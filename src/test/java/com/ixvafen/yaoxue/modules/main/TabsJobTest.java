/*
 * Checks tab switching on the main screen, the find tab's four entries, and logging out. The my
 * tab needs a logged-in user: while logged out, tapping it starts LoginActivity and the screen
 * reverts to the home tab and its title. Each find entry starts its screen with no extras, and
 * that screen shows its title. Logging out ends the server session, clears the token and user, and
 * opens login. Repeating it while logged out only toasts, and an expired session is cleared the
 * same way as a normal logout.
 */
package com.ixvafen.yaoxue.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.CircleActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindBookActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindJigouActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3 switch the tabs, the find tab's four entries, J7 log out from the my tab. */
public class TabsJobTest extends MainScreensBase {

    private static List<String> title(MainActivity main) {
        return texts(main.findViewById(R.id.title_bar));
    }

    @Test
    public void switchTabsAndTheMyTabNeedsLogin() {
        MainActivity main = startLocated();
        click(main.findViewById(R.id.tab_near_by));
        assertEquals(1, pager(main).getCurrentItem());
        assertTrue(title(main).contains("附近"));
        // The bottom tab tracks the current page through its selected state as well as through the
        // pager's item.
        assertTrue(main.findViewById(R.id.tab_near_by).isSelected());

        click(main.findViewById(R.id.tab_find));
        assertEquals(2, pager(main).getCurrentItem());
        assertTrue(title(main).contains("发现"));

        // logged out: login opens and the home tab comes back
        click(main.findViewById(R.id.tab_my));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, pager(main).getCurrentItem());
        assertTrue(title(main).contains("福州市"));
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        assertFalse(main.findViewById(R.id.tab_my).isSelected());

        click(main.findViewById(R.id.tab_near_by));
        click(main.findViewById(R.id.tab_home));
        assertEquals(0, pager(main).getCurrentItem());
        // Returning to home restores the search hint in the title along with the city.
        assertTrue(title(main).contains("搜索机构/课程/图书"));
        assertTrue(title(main).contains("福州市"));
    }

    @Test
    public void findTabOpensItsFourScreens() {
        MainActivity main = startLocated();
        click(main.findViewById(R.id.tab_find));
        int[] rows = {R.id.rl_find_jigou, R.id.rl_find_course, R.id.rl_find_book, R.id.rl_find_circle};
        Class<?>[] screens = {FindJigouActivity.class, FindCourseActivity.class, FindBookActivity.class, CircleActivity.class};
        String[] titles = {"找机构", "找课程", "找图书", "垚友圈"};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            Intent open = nextStarted(main);
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            // None of the four screens receives extras from the find tab, so each must work with a
            // bare intent.
            assertNull(open.getExtras());
            @SuppressWarnings("unchecked")
            Activity opened = start((Class<Activity>) screens[i], open);
            waitShown(screen(opened), titles[i]);
        }
    }

    @Test
    public void logOutFromTheMyTab() {
        // The user logs in before the main screen starts, so the my tab opens straight away
        // instead of starting login.
        login("13800138000", "123456");
        String token = App.getInstance().getToken();
        MainActivity main = startLocated();
        click(main.findViewById(R.id.tab_my));
        assertEquals(3, pager(main).getCurrentItem());
        assertTrue(title(main).contains("我的"));

        View logout = main.findViewById(R.id.btn_logout);
        click(logout);
        waitForToast("退出成功");
        synchronized (server.store) {
            assertFalse(server.store.sessions.containsKey(token));
        }
        assertEquals("", App.getInstance().getToken());
        assertNull(App.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // After logout the pager stays on the my tab; the only change is that login is started.
        assertEquals(3, pager(main).getCurrentItem());

        // still on the my tab, logged out: nothing to log out of
        click(logout);
        assertEquals("您还没有登录", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // logged in again, but the server has ended the session meanwhile
        login("13800138000", "123456");
        // Every session is cleared on the server while the app still holds its token, so the next
        // logout meets an expired session.
        synchronized (server.store) {
            server.store.sessions.clear();
        }
        click(logout);
        waitForToast("登录信息已过期，请重新登录");
        // The expired case ends the same way as a normal logout: an empty token, no user, and
        // login started.
        assertEquals("", App.getInstance().getToken());
        assertNull(App.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
