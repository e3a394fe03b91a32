/*
 * Success callbacks for placing a book order: the user's default AddressBean to display, and the
 * AddOrderResultBean once the order is added.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AddressBean;

public interface PlaceBookOrderView extends BaseView
{
	void onGetDefaultAddressSuccess(AddressBean addressBean);
	void onAddBookOrderSuccess(AddOrderResultBean addOrderResultBean);
}
