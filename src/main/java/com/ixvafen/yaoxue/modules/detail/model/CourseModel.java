/*
 * Declares the course operations: fetching details, adding and removing a collection entry, each
 * with an id, mid and token, and placing an order, which takes only the id. Results arrive as
 * InfoResult through MySubscriber.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface CourseModel {

    void getCourseDetail(String id, String mid, String token, MySubscriber<InfoResult<CourseDetailBean>> subscriber);

    void collectCourse(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

    void deleteCollect(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

    void addCourseOrder(String id, MySubscriber<InfoResult<AddOrderResultBean>> subscriber);

}
