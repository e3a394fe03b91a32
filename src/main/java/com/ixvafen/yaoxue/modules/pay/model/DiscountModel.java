/*
 * Contract for discount requests: fetch discount data for an id, and create a discount order for
 * an id and an amount, each reporting through a MySubscriber.
 */
package com.ixvafen.yaoxue.modules.pay.model;

import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.DiscountBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface DiscountModel {
    void getDiscount(String id, MySubscriber<InfoResult<DiscountBean>> subscriber);

    void addDiscountOrder(String id, String order_amount, MySubscriber<InfoResult<AddOrderResultBean>> subscriber);
}
