/*
 * Declares one asynchronous lookup that turns an address string into a LocationResultBean.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LocationResultBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 用户位置信息
 */

public interface LocationModel {
    /**
     * The result arrives wrapped in InfoResult through subscriber.
     */
    void getLocation(String address, MySubscriber<InfoResult<LocationResultBean>> subscriber);
}
