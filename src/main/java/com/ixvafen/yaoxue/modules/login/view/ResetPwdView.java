/*
 * Declares the view callbacks for a successful verification-code request and a successful password
 * reset.
 */
package com.ixvafen.yaoxue.modules.login.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface ResetPwdView extends BaseView {
    /**
     * 获取验证码成功
     */
    void onGetCodeSuccess(Object response);

    /**
     * 重置密码成功
     */
    void onResetPwdSuccess(Object response);
}
