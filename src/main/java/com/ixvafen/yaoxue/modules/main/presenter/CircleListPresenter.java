/*
 * Declares the circle feed actions: load by category, like, unlike.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface CircleListPresenter {

    void doGetCircleListMsg(String category);

    void doSetLike(String msg_id);

    void doCancelLike(String msg_id);

}
