/*
 * Declares the book operations: fetching details, adding to the collection and removing from it,
 * each taking an id, mid and token and reporting through MySubscriber.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface BookModel {

    void getBookDetail(String id, String mid, String token, MySubscriber<InfoResult<BookDetailBean>> subscriber);

    void collectBook(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

    void deleteCollect(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

}
