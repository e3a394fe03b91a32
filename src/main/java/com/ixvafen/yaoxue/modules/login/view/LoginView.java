/*
 * Declares the callback through which a successful login hands the InfoResult<UserBean> result to
 * its view.
 */
package com.ixvafen.yaoxue.modules.login.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;

public interface LoginView extends BaseView {
    /**
     * 登录成功
     */
    void onLoginSuccess(InfoResult<UserBean> result);
}
