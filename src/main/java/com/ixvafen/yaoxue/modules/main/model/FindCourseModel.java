package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 发现中心数据
 */

public interface FindCourseModel {
    void getMunuList(MySubscriber<MenuCourseResult> subscriber);

    void getCourseList(String lat, String longitude, String type_id, String orderBy, String pageIndex, MySubscriber<ListResult<CourseBean>> subscriber);

}
