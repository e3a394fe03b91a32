/*
 * Holds a single discount value as a string; callers must parse it before applying it to a price.
 */
package com.ixvafen.yaoxue.bean;

import com.ixvafen.yaoxue.base.BaseBean;

/**
 * 机构折扣, "1"为不打折
 */
public class DiscountBean extends BaseBean {
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
