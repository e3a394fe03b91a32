/*
 * Declares the operations for a user's collected books and courses: fetching either kind one page
 * at a time, and deleting one entry. Each returns nothing and hands its result to the given
 * subscriber.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface MyCollectModel {
    /**
     * The page number is passed as a string.
     */
    void getCollectedBook(String mid, String page, String token, MySubscriber<ListResult<CollectedBookBean>> subscriber);

    void getCollectedCourse(String mid, String page, String token, MySubscriber<ListResult<CollectedCourseBean>> subscriber);

    /**
     * The result wraps an id bean, not a list.
     */
    void deleteCollect(String itemid, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);
}
