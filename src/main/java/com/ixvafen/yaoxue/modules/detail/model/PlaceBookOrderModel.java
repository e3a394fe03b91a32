/*
 * Declares fetching the default address from a mid and token, and placing a book order from an
 * address id and an id, both reporting through MySubscriber.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface PlaceBookOrderModel {

    void getDefaultAddress(String mid, String token, MySubscriber<InfoResult<AddressBean>> subscriber);

    void addBookOrder(String address_id, String id, MySubscriber<InfoResult<AddOrderResultBean>> subscriber);

}
