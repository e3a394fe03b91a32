/*
 * Success callbacks for address operations: fetching delivers a list of AddressBean, while add,
 * update and delete each deliver an IdResultBean.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;

import java.util.List;

public interface AddressView extends BaseView {
    void onGetAddressSuccess(List<AddressBean> addressBeans);
    void onAddAddressSuccess(IdResultBean resultBean);
    void onUpdateAddressSuccess(IdResultBean resultBean);
    void onDeleteAddressSuccess(IdResultBean resultBean);
}
