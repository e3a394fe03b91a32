/*
 * Callback contract for a course-browsing view, which receives a loaded course list and, through a
 * separate call, a menu result.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.MenuCourseResult;

import java.util.List;

public interface FindCourseView extends BaseView {

    void onGetCourseListSuccess(List<CourseBean> courseBeans);

    void onGetMenuListSuccess(MenuCourseResult menuCourseResult);
}
