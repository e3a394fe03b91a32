/*
 * Success callbacks for a course detail screen: the loaded course details, the IdResultBean from
 * collecting or uncollecting the course, and the result of adding an order.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;

public interface CourseView extends BaseView
{
	void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean);
	void onCollectCourseSuccess(IdResultBean idResultBean);
	void onDeleteCollectSuccess(IdResultBean idResultBean);
	/**
	 * Although it is named with do, this is also a result callback, carrying AddOrderResultBean.
	 */
	void doAddCourseOrderSuccess(AddOrderResultBean addOrderResultBean);
}
