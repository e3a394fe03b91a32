/*
 * Declares a paged list of the member's books and one order's detail.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface MyBookPresenter {

    void doGetMyBook(String mid, String page, String token);

    void doGetMyBookDetail(String mid, String order_no, String token);
}
