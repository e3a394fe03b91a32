/*
 * Declares fetching an advert list by code and the home lists.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface HomePresenter {

    void doGetAdvList(String code);

    void doGetHomeLists();
}
