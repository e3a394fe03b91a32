/*
 * Registration contract: getCode asks for a code for a phone, and register submits that code with
 * phone, password and udid.
 */
package com.ixvafen.yaoxue.modules.login.model;

import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface RegisterModel
{
	void getCode(String phone, String isFindPwd, MySubscriber<Object> subscriber);
	void register(String phone, String pwd, String code, String udid, MySubscriber<Object> subscriber);
}
