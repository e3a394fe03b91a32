/*
 * Success callbacks that deliver a list of MyCourseBean, or one MyCourseDetailBean, following the
 * same shape as MyBookView.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;

import java.util.List;

public interface MyCourseView extends BaseView {
    void onGetMyCourseSuccess(List<MyCourseBean> myCourseBeens);
    void onGetMyCourseDetailSuccess(MyCourseDetailBean myCourseDetailBean);

}
