package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface MyCollectPresenter {

    /**
     * Argument order is mid then id, unlike the address calls.
     */
    void doDeleteCollect(String mid, String id, String token);

    void doGetCollectedCourse(String mid, String page, String token);

    void doGetCollectedBook(String mid, String page, String token);
}
