/*
 * A single success callback that receives the fetched contacts as a list of ContactBean.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.ContactBean;

import java.util.List;

public interface ContactView extends BaseView {
    void onGetContactSuccess(List<ContactBean> contactBeans);

}
