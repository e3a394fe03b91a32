/*
 * Holds the single order_string for an Alipay payment, with a getter and setter and no other
 * state.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 支付宝支付参数(data本身, 没有info层)
 */
public class AliPayBean extends BaseBean {
    private String order_string;

    public String getOrder_string() {
        return order_string;
    }

    public void setOrder_string(String order_string) {
        this.order_string = order_string;
    }
}
