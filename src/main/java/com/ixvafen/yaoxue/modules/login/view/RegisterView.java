/*
 * Declares the view callbacks for a successful verification-code request and a successful
 * registration.
 */
package com.ixvafen.yaoxue.modules.login.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface RegisterView extends BaseView {
    /**
     * 获取验证码成功
     */
    void onGetCodeSuccess(Object response);

    /**
     * 注册成功
     */
    void onRegisterSuccess(Object response);
}
