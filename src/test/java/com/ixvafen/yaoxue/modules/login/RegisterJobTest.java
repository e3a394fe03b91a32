/*
 * Registers a new phone number and pins down the order of the register screen's checks: mobile
 * present, its format, the SMS code, the password, a length of at least six, then the agreement
 * box. The code is fetched from the server's record of the last SMS sent to that number, and after
 * fetching it the get-code button is disabled. The agreement link opens a static web screen that
 * loads a bundled asset. Once the box is ticked, registering succeeds and opens MainActivity
 * without setting a token, and the server stores the member with the password as typed.
 */
package com.ixvafen.yaoxue.modules.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseStaticWebActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.login.ui.RegisterActivity;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: register with an SMS code (and J40: the agreement page). */
public class RegisterJobTest extends AccountSteps {

    @Test
    public void registerWithAnSmsCodeAfterTheChecksInOrder() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tapText(screen(login), "注册");
        RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
        // The permission is granted before any tap, so no prompt has to be answered anywhere in
        // this test.
        allowPhoneState();

        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入手机号", lastToast());
        type(register, R.id.edt_register_mobile, "1350013500");
        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入正确的手机号", lastToast());
        type(register, R.id.edt_register_mobile, "13500135000");
        TextView getCode = (TextView) register.findViewById(R.id.tv_get_code);
        click(getCode);
        waitForToast("获取验证码成功");
        assertFalse(getCode.isEnabled());
        // The code is read from the server rather than assumed, so the test holds whatever value
        // the server generates.
        String code = server.lastSmsCode("13500135000");
        assertNotNull(code);

        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入验证码", lastToast());
        type(register, R.id.edt_register_code, code);
        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入密码", lastToast());
        type(register, R.id.edt_register_password, "12345");
        click(register.findViewById(R.id.btn_register));
        assertEquals("密码不能少于6位字符", lastToast());
        type(register, R.id.edt_register_password, "abc456");
        click(register.findViewById(R.id.btn_register));
        assertEquals("请仔细阅读注册协议", lastToast());

        click(register.findViewById(R.id.tv_agreement));
        Intent page = nextStarted(register);
        BaseStaticWebActivity web = start(BaseStaticWebActivity.class, page);
        assertTrue(texts(screen(web)).contains("注册协议"));
        String url = shadowOf((WebView) web.findViewById(R.id.webview_static)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/agreement.html", url);
        InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("html/agreement.html");
        // The first byte read must be above zero. This also fails on an empty asset, where read()
        // returns -1 at end of stream.
        assertTrue(asset.read() > 0);
        asset.close();

        click(register.findViewById(R.id.ckb_register_agree));
        click(register.findViewById(R.id.btn_register));
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        // Registering does not log in: the token stays the empty string.
        assertEquals("", App.getInstance().getToken());
        synchronized (server.store) {
            Store.Member member = server.store.memberByMobile("13500135000");
            assertEquals("abc456", member.password);
        }
    }
}
