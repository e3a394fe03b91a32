/*
 * Declares a refund application carrying content, mid, order number and token.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface RefundPresenter {
    void doApplyRefund(String content, String mid, String order_no, String token);
}
