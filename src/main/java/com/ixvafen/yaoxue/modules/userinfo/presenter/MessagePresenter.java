/*
 * Declares fetching the message list for mid with token.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface MessagePresenter {

    void doGetMessageList(String mid, String token);
}
