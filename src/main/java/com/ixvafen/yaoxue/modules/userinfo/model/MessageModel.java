/*
 * Fetches a member's message list asynchronously, authenticated by member id and token.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyMessageBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface MessageModel {

    void getMessageList(String mid, String token, MySubscriber<ListResult<MyMessageBean>> subscriber);
}
