/*
 * Declares a single lookup of the default address for a mid and token, returned as InfoResult.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface PlaceCourseOrderModel {

    void getDefaultAddress(String mid, String token, MySubscriber<InfoResult<AddressBean>> subscriber);

}
