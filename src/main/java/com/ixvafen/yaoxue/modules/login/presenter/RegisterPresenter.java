/*
 * Contract for requesting a verification code and submitting a registration.
 */
package com.ixvafen.yaoxue.modules.login.presenter;

public interface RegisterPresenter {
    void doGetCode(String mobile, String isFindPwd);

    void doRegister(String mobile, String password, String code, String udid);
}
