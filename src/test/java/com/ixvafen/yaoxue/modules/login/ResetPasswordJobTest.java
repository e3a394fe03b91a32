/*
 * Resets the password of the member with mobile 13900139000, whose stored password starts as
 * 654321. The reset screen's checks are verified in order: new password, confirmation, length of
 * at least six, matching, then the SMS code. A wrong code leaves the screen open and the stored
 * password untouched, while the real code finishes the screen. The login screen is still open, and
 * logging in there fails with the old password and succeeds as member 2 with the new one.
 */
package com.ixvafen.yaoxue.modules.login;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.login.ui.ResetPasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6: reset a forgotten password with an SMS code. */
public class ResetPasswordJobTest extends AccountSteps {

    /**
     * Fills both login fields and taps login. The phone state permission was granted at the start
     * of the test, so no prompt follows.
     */
    private void logIn(LoginActivity login, String password) {
        type(login, R.id.edt_login_name, "13900139000");
        type(login, R.id.edt_login_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void resetWithAnSmsCodeThenOnlyTheNewPasswordLogsIn() {
        allowPhoneState();
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pwd));
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, nextStarted(login));

        type(reset, R.id.et_reset_pwd_mobile, "13900139000");
        click(reset.findViewById(R.id.tv_reset_pwd_get_code));
        waitForToast("验证码获取成功");
        String code = server.lastSmsCode("13900139000");

        click(reset.findViewById(R.id.btn_confirm_reset));
        assertEquals("请输入新密码", lastToast());
        type(reset, R.id.et_reset_pwd_new_pwd, "12345");
        click(reset.findViewById(R.id.btn_confirm_reset));
        assertEquals("请确认新密码", lastToast());
        type(reset, R.id.et_reset_pwd_confirm_pwd, "12345");
        click(reset.findViewById(R.id.btn_confirm_reset));
        assertEquals("密码不能少于6位字符", lastToast());
        type(reset, R.id.et_reset_pwd_new_pwd, "new789");
        type(reset, R.id.et_reset_pwd_confirm_pwd, "new788");
        click(reset.findViewById(R.id.btn_confirm_reset));
        assertEquals("您输入的确认新密码与新密码不一致", lastToast());
        type(reset, R.id.et_reset_pwd_confirm_pwd, "new789");
        click(reset.findViewById(R.id.btn_confirm_reset));
        assertEquals("请输入验证码", lastToast());

        // A wrong code is refused by the server; the screen stays and the password is unchanged.
        type(reset, R.id.et_reset_pwd_code, code.equals("000000") ? "111111" : "000000");
        click(reset.findViewById(R.id.btn_confirm_reset));
        // No toast is awaited here, so the test settles and then checks only the screen state and
        // the store.
        settle();
        assertFalse(reset.isFinishing());
        synchronized (server.store) {
            assertEquals("654321", server.store.memberByMobile("13900139000").password);
        }

        type(reset, R.id.et_reset_pwd_code, code);
        click(reset.findViewById(R.id.btn_confirm_reset));
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());

        logIn(login, "654321");
        waitForToast("登录账号或密码错误");
        logIn(login, "new789");
        waitForToast("登录成功");
        assertEquals("2", App.getInstance().getUserInfo().getMid());
    }
}
