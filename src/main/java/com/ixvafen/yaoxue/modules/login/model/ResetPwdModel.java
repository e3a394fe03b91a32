/*
 * Password reset contract: getCode has the same shape as in RegisterModel, and resetPwd takes the
 * new password twice plus the phone and code.
 */
package com.ixvafen.yaoxue.modules.login.model;

import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface ResetPwdModel
{
	void getCode(String phone, String isFindPwd, MySubscriber<Object> subscriber);
	void resetPwd(String phone, String newPwd, String reNewPwd, String code, MySubscriber<Object> subscriber);
}
