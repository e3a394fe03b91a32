/*
 * Declares loading a menu and a filtered, located, paged inst list.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

public interface NearByPresenter {

    void doGetMenuList();

    void doGetInstList(String area_id, String street_id, String category_id, String order_by, String lng, String lat, String page);
}
