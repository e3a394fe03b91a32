package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 发现中心数据
 */

public interface NearByModel {
    void getMunuList(MySubscriber<MenuResult> subscriber);

    void getInstList(String curr_page, String lat, String lon, String area_id, String hot_category_id,
                     String area_name, String keywords, MySubscriber<ListResult<InstitutionBean>> subscriber);
}
