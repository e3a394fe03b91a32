/*
 * Declares requests for the user's course list and one course's detail.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

public interface MyCoursePresenter {
    void doGetMyCourse(String mid, String p, String token);
    void doGetMyCourseDetail(String mid, String order_no, String token);
}
