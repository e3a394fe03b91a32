package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface MyCollectPresenter {

    /**
     * Argument order is id then mid, as in the address calls.
     */
    void doDeleteCollect(String id, String mid, String token);

    void doGetCollectedCourse(String mid, String page, String token);

    void doGetCollectedBook(String mid, String page, String token);
}
