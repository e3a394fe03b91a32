/*
 * Declares requesting a verification code and changing the password with that code.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface ModifyPwdPresenter {
    void doGetCode(String mobile,String isFindPwd);

    void doModifyPwd(String mid, String newPwd, String reNewPwd, String verify, String token);
}
