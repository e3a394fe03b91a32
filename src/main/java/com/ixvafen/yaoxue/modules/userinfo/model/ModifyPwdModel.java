/*
 * Requests a verification code for a mobile number and changes a member's password using that
 * code.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface ModifyPwdModel {

    void getCode(String mobile, String type, MySubscriber<Object> subscriber);

    void modifyPwd(String mid, String newPwd, String reNewPwd, String verify, String token, MySubscriber<Object> subscriber);
}
