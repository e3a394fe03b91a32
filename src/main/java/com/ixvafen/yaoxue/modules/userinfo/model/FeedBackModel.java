/*
 * Submits a member's feedback text asynchronously and delivers the created record's id result.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface FeedBackModel {

    void feedBack(String mid, String content, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);
}
