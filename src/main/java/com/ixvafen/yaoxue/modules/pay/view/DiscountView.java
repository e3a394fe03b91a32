/*
 * Callbacks a discount screen receives: fetched discount details and the result of placing a
 * discount order.
 */
package com.ixvafen.yaoxue.modules.pay.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.DiscountBean;

public interface DiscountView extends BaseView{
    void onGetDiscountSuccess(DiscountBean result);
    void onAddDiscountOrderSuccess(AddOrderResultBean result);
}
