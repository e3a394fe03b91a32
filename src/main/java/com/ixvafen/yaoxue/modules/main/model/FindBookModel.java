/*
 * Declares asynchronous loads of a book menu and a filtered, ordered book list, each delivered to
 * a MySubscriber.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuBookResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 发现中心数据
 */

public interface FindBookModel {
    /**
     * The whole menu result arrives as a single MenuBookResult.
     */
    void getMunuList(MySubscriber<MenuBookResult> subscriber);

    /**
     * Filters by category_id and order_by, with p passed as given.
     */
    void getBookList(String category_id,String order_by,String p, MySubscriber<ListResult<BookBean>> subscriber);
}
