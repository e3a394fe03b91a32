/*
 * Submits a refund request for an order number with the member's reason text, delivered
 * asynchronously.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface RefundModel {
    void applyRefund(String content, String mid, String order_no, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);
}
