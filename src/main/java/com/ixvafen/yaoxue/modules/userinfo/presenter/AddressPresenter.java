/*
 * Declares four address requests (list, add, update and delete), each taking mid and token; update
 * and delete also name the address by id.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface AddressPresenter {
    void doGetAddressList(String mid, String token);

    void doAddAddress(String mid, String consignee, String tel, String province, String city, String area, String address, String token);

    void doUpdateAddress(String id, String mid, String consignee, String tel, String province, String city, String area, String address, String token);

    void doDeleteAddress(String id, String mid, String token);
}
