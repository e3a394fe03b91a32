package com.ixvafen.yaoxue.modules.main.presenter;

public interface NearByPresenter {

    void doGetMenuList();

    /**
     * Seven filters, coordinates included, all strings. Callers must keep this order.
     */
    void doGetInstList(String intention_city_id, String category_id, String intention_area_id, String street_id, String longitude, String latitude, String page);
}
