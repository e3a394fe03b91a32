/*
 * Declares logging out with a member id and token.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface MyPresenter {

    void doLogout(String mid, String token);
}
