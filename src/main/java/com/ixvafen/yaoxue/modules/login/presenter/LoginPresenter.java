package com.ixvafen.yaoxue.modules.login.presenter;

/**
 * Contract the login screen calls to start one login request.
 */
public interface LoginPresenter {
    /**
     * 登录
     *
     * @param mobile
     * @param password
     * @param udid
     */
    void doLogin(String mobile, String password, String udid);
}
