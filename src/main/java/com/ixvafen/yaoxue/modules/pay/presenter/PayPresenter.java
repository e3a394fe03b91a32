/*
 * Declares WeChat and Alipay payment requests, each routed by an order-type style code.
 */
package com.ixvafen.yaoxue.modules.pay.presenter;

public interface PayPresenter {

    void doPostWechatPay(String order_no, int style);

    void doAliPay(String order_no, int style);
}
