/*
 * Fetches the contact list asynchronously; it needs no member id or token.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface ContactModel {

    void getContactList(MySubscriber<ListResult<ContactBean>> subscriber);
}
