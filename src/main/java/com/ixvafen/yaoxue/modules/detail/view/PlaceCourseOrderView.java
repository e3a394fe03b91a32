/*
 * Course-order counterpart with only the default-address callback; PlaceCourseOrderActivity
 * implements it.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AddressBean;

public interface PlaceCourseOrderView extends BaseView
{
	void onGetDefaultAddressSuccess(AddressBean addressBean);
}
