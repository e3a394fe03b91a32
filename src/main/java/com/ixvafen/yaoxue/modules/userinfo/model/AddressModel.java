/*
 * Asynchronous operations on a member's shipping addresses: list, add, update and delete. Every
 * method takes the member id and token and hands its result to the given MySubscriber instead of
 * returning it.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface AddressModel {

    void getAddressList(String mid, String token, MySubscriber<ListResult<AddressBean>> subscriber);

    void addAddress(String mid, String consignee, String tel, String province, String city, String area, String address, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

    /**
     * Takes the same fields as addAddress, plus id, which names the address to change.
     */
    void updateAddress(String id, String mid, String consignee, String tel, String province, String city, String area, String address, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);


    void deleteAddress(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);
}
