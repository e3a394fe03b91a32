/*
 * Contract for starting payments for three order kinds (course, book, discount) through two
 * channels. Each method takes an order number and reports through a MySubscriber. The WeChat calls
 * deliver an InfoResult wrapper, and the Alipay calls deliver a bare AliPayBean.
 */
package com.ixvafen.yaoxue.modules.pay.model;

import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.WechatPayBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface PayModule {
    void courseWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber);

    void bookWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber);

    void discountWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber);

    void courseAliPay(String order_no, MySubscriber<AliPayBean> subscriber);

    void bookAliPay(String order_no, MySubscriber<AliPayBean> subscriber);

    void discountAliPay(String order_no, MySubscriber<AliPayBean> subscriber);
}
