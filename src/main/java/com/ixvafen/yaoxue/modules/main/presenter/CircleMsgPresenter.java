/*
 * Declares comment actions on a message: load, post, and like or unlike a reply.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface CircleMsgPresenter {

    void doGetComments(String message_id);

    void doPostComments(String message_id,String content);

    void doLike(String message_reply_id);

    void doCancelLike(String message_reply_id);

}
