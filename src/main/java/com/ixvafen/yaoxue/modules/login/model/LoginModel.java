/*
 * Login contract: an implementation sends phone, password and udid, and delivers an InfoResult
 * carrying a UserBean to the given MySubscriber.
 */
package com.ixvafen.yaoxue.modules.login.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface LoginModel
{
	void login(String phone, String password, String udid, MySubscriber<InfoResult<UserBean>> subscriber);
}
