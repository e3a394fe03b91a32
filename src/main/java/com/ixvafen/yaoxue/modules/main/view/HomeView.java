/*
 * Callback contract for the home view, which gets the banner list and the grouped home lists in
 * two separate success calls.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.HomeLists;

import java.util.List;

public interface HomeView extends BaseView {

    void onGetAdvListSuccess(List<BannerBean> bannerArrayResult);

    void onGetHomeListsSuccess(HomeLists homeListsResult);
}
