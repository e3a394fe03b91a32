/*
 * Declares sending feedback text on behalf of mid with token.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface FeedBackPresenter {
    void doFeedBack(String mid, String content, String token);
}
