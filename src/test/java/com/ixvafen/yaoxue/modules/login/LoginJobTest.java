/*
 * Logs in from the home screen's my tab and checks the order of the login screen's input checks,
 * the permission prompt each attempt raises, and what a success changes. Tapping the my tab while
 * logged out starts LoginActivity and leaves the pager on item 0. A wrong password keeps the
 * screen open with no user stored. The right one finishes the screen, stores the user, and leaves
 * a token that the server maps to that member. After that, the same tab click moves the pager to
 * item 3.
 */
package com.ixvafen.yaoxue.modules.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: log in from the my tab. */
public class LoginJobTest extends AccountSteps {

    /** The app asks for the phone state; the user says no, and the login goes ahead anyway. */
    private static void denyPhoneState(LoginActivity login) {
        // Robolectric records the permission request as an activity started for result, so it is
        // read back as one and its request code is checked.
        ShadowActivity.IntentForResult prompt = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.READ_PHONE_STATE_REQUEST_CODE, prompt.requestCode);
        String[] asked = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // Both login attempts call this straight after the tap, before waiting for the server's
        // toast.
        shadowOf(login).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void logInFromTheMyTabThenTheMyTabOpens() {
        MainActivity main = openHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.contentPager);
        click(main.findViewById(R.id.tab_my));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(texts(main.findViewById(R.id.title_bar)).contains("我的"));
        LoginActivity login = start(LoginActivity.class, nextStarted(main));

        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入登录手机号", lastToast());
        type(login, R.id.edt_login_name, "1380013800");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的手机号", lastToast());
        // The next toast asks for the password, so the number padded with spaces passed the phone
        // check. The stored login name checked below has no spaces.
        type(login, R.id.edt_login_name, " 13800138000 ");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输密码", lastToast());

        type(login, R.id.edt_login_password, "654321");
        click(login.findViewById(R.id.btn_login));
        denyPhoneState(login);
        waitForToast("登录账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(App.getInstance().getUserInfo());

        type(login, R.id.edt_login_password, "123456");
        click(login.findViewById(R.id.btn_login));
        denyPhoneState(login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals("1", App.getInstance().getUserInfo().getMid());
        assertEquals("13800138000", App.getInstance().getUserInfo().getLogin_name());
        // The store is read under its lock. Its sessions map ties the app's token to the member
        // id, here 1.
        synchronized (server.store) {
            assertEquals("1", server.store.sessions.get(App.getInstance().getToken()));
        }

        click(main.findViewById(R.id.tab_my));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(main.findViewById(R.id.title_bar)).contains("我的"));
    }
}
