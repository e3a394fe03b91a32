/*
 * Declares three lookups for one id: an info record as InfoResult, and paged comment and course
 * lists as ListResult. Each page is passed as a string, and all results arrive through
 * MySubscriber.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface JigouModel {

    void getJigouInfo(String id, MySubscriber<InfoResult<JigouInfoBean>> subscriber);

    void getJigouComment(String id, String page, MySubscriber<ListResult<JigouCommentBean>> subscriber);

    void getJigouCourse(String id, String page, MySubscriber<ListResult<CourseBean>> subscriber);
}
