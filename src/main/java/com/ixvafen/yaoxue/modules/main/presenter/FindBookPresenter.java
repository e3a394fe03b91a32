/*
 * Declares loading the book menu and a filtered, sorted page of books.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface FindBookPresenter {

    void doGetMenuList();
    void doGetBookList(String category_id, String order_by,String p);
}
