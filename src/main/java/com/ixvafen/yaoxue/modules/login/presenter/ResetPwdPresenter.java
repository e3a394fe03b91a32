/*
 * Contract for requesting a verification code and resetting a password.
 */
package com.ixvafen.yaoxue.modules.login.presenter;

public interface ResetPwdPresenter {
    void doGetCode(String mobile, String isFindPwd);

    void doResetPwd(String mobile, String newPwd, String reNewPwd, String code);
}
