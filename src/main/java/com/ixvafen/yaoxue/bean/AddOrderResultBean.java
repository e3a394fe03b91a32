/*
 * Plain data holder for an order-creation result. The order number and the amount are both kept as
 * strings, so any arithmetic on the amount needs parsing first.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

import java.io.Serializable;

/**
 * 下单结果
 */
public class AddOrderResultBean extends BaseBean implements Serializable {
    private String order_no;
    private String order_amount;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
