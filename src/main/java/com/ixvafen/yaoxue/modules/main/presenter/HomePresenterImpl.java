/*
 * Loads the home screen's adverts for a given code and its home lists, each as one request through
 * the model. Both requests show loading at once, so the view must be set when they start. The
 * callbacks then check mView for null, so a response that arrives after the field is cleared does
 * nothing. Adverts and home lists each reach the view as their list only.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.HomeResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.HomeModel;
import com.ixvafen.yaoxue.modules.main.model.HomeModelImpl;
import com.ixvafen.yaoxue.modules.main.view.HomeView;

public class HomePresenterImpl extends BasePresenterImpl<HomeView> implements HomePresenter {

    HomeModel model;

    public HomePresenterImpl(HomeView view) {
        this.mView = view;
        model = new HomeModelImpl();
    }


    @Override
    public void doGetAdvList(String code) {
        mView.showLoading();
        model.getAdvList(code, new MySubscriber<ListResult<BannerBean>>() {

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden first; the error text is shown only when the view is still
                // present and the message is not empty.
                if (mView != null) {
                    mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
                }
            }

            @Override
            public void onNext(ListResult<BannerBean> advListResult) {
                if (mView != null) {
                    mView.onGetAdvListSuccess(advListResult.getLists());
                }
            }
        });
    }

    @Override
    public void doGetHomeLists() {
        mView.showLoading();
        model.getHomeLists(new MySubscriber<HomeResult>() {

            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Home-list errors only hide loading; unlike the advert request, no message is
                // shown.
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(HomeResult homeResult) {
                if (mView != null) {
                    mView.onGetHomeListsSuccess(homeResult.getLists());
                }
            }
        });
    }
}
