/*
 * Asynchronous calls for a member's paged course orders and for one course order's detail by order
 * number.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface MyCourseModel {
    void getMyCourse(String mid, String page, String token, MySubscriber<ListResult<MyCourseBean>> subscriber);

    void getMyCourseDetail(String mid, String order_no, String token, MySubscriber<InfoResult<MyCourseDetailBean>> subscriber);
}
