/*
 * Success callbacks for changing the password and requesting a code, both taking untyped results.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface ModifyPwdView extends BaseView {
    void onModifyPwdSuccess(Object result);
    void onGetCodeSuccess(Object result);
}
