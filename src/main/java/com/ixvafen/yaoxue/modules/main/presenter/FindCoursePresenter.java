package com.ixvafen.yaoxue.modules.main.presenter;

public interface FindCoursePresenter {

    void doGetMenuList();
    /**
     * Five filters and p, all strings, passed on in this order.
     */
    void doGetCourseList(String intention_city_id, String village_id, String major_id, String category_id, String p);
}
