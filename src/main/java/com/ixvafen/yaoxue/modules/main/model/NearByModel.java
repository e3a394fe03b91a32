/*
 * Declares asynchronous loads of a filter menu and of a paged institution list narrowed by area,
 * street, category, order and position.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 发现中心数据
 */

public interface NearByModel {
    /**
     * Delivers the filter options as one MenuResult.
     */
    void getMunuList(MySubscriber<MenuResult> subscriber);

    /**
     * lng and lat travel as strings alongside the other filters and p.
     */
    void getInstList(String area_id, String street_id, String category_id, String order_by, String lng,
                     String lat, String p, MySubscriber<ListResult<InstitutionBean>> subscriber);
}
