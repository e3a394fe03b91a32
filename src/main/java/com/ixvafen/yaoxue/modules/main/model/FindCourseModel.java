/*
 * Declares asynchronous loads of a course menu and a course list filtered by area, street and
 * category.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 发现中心数据
 */

public interface FindCourseModel {
    /**
     * The menu arrives as a single MenuCourseResult.
     */
    void getMunuList(MySubscriber<MenuCourseResult> subscriber);

    /**
     * All filters and p are strings passed through as given, and the list arrives as a ListResult
     * of CourseBean.
     */
    void getCourseList(String area_id, String street_id, String category_id, String order_by, String p, MySubscriber<ListResult<CourseBean>> subscriber);

}
