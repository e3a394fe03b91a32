/*
 * Success callbacks that deliver a list of MyBookBean, or a single MyBookDetailBean when details
 * are fetched.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;

import java.util.List;

public interface MyBookView extends BaseView {
    void onGetMyBookSuccess(List<MyBookBean> myBookBeens);
    void onGetMyBookDetailSuccess(MyBookDetailBean bookDetailBean);

}
