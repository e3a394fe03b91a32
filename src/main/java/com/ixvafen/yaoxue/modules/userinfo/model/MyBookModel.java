/*
 * Asynchronous calls for a member's paged book orders and for one book order's detail looked up by
 * order number.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface MyBookModel {

    void getMyBook(String mid, String page, String token, MySubscriber<ListResult<MyBookBean>> subscriber);

    void getMyBookDetail(String mid, String order_no, String token, MySubscriber<InfoResult<MyBookDetailBean>> subscriber);
}
