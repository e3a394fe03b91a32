/*
 * Declares keyword searches that return separate lists for institutions, courses and books.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 搜索页面数据
 */

public interface SearchModel {
    /**
     * Institution search, taking keyword and p as given.
     */
    void getSearchList(String keyword, String p, MySubscriber<ListResult<InstitutionBean>> subscriber);

    /**
     * Same keyword and p inputs, answered with CourseBean entries.
     */
    void getSearchKCList(String keyword, String p, MySubscriber<ListResult<CourseBean>> subscriber);
    /**
     * Same inputs again, answered with BookBean entries.
     */
    void getSearchBookList(String keyword, String p, MySubscriber<ListResult<BookBean>> subscriber);

}
