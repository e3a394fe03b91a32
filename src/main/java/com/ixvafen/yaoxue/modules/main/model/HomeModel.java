/*
 * Declares asynchronous loads of home-page content and of a banner list selected by a code.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.HomeResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * 首页数据
 */

public interface HomeModel {
    /**
     * Takes no input and delivers one HomeResult.
     */
    void getHomeLists(MySubscriber<HomeResult> subscriber);
    /**
     * code selects which banners come back as a ListResult of BannerBean.
     */
    void getAdvList(String code,MySubscriber<ListResult<BannerBean>> subscriber);

}
