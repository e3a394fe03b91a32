package com.ixvafen.yaoxue.modules.userinfo.presenter;

/**
 * isFindPwd is a String flag passed through to the code request unchanged.
 */
public interface ModifyPwdPresenter {
    void doGetCode(String mobile,String isFindPwd);

    void doModifyPwd(String mobile, String password, String repassword, String code, String token);
}
