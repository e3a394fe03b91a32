/*
 * Declares the two discount actions: fetching a discount, and placing an order.
 */
package com.ixvafen.yaoxue.modules.pay.presenter;

public interface DiscountPresenter {
    void doGetDiscount(String id);

    void doAddDiscountOrder(String id, String pay);
}
