/*
 * Success callbacks for a Jigou detail screen, each delivered separately: its JigouInfoBean, its
 * JigouCommentBean list and its CourseBean list.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;

import java.util.List;

public interface JigouView extends BaseView
{
	void onGetJigouInfoSuccess(JigouInfoBean jigouInfoBean);
	void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentBeen);
	void onGetJigouCourseSuccess(List<CourseBean> courseBeen);
}
