/*
 * Success callbacks that deliver collected courses and collected books as separate lists, plus an
 * IdResultBean when a collected entry is deleted.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;

import java.util.List;

public interface MyCollectView extends BaseView {
    void onGetCollectedCourseSuccess(List<CollectedCourseBean> courseBeans);
    void onGetCollectedBookSuccess(List<CollectedBookBean> bookBeans);
    void onDeleteCollectSuccess(IdResultBean result);
}
