package com.ixvafen.yaoxue.modules.main.presenter;

public interface FindCoursePresenter {

    void doGetMenuList();
    /**
     * Four filters and p, all strings, passed on in this order.
     */
    void doGetCourseList(String area_id, String street_id, String category_id, String order_by, String p);
}
