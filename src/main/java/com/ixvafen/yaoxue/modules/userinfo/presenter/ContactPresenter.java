/*
 * Declares one request for the contact list, taking no arguments.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface ContactPresenter {
    void doGetContactList();
}
