/*
 * Loads the near-by institution list and the menu data for NearByView through NearByModelImpl.
 * Each request first shows the loading indicator. It then hands the model a subscriber whose
 * callbacks hide the indicator on completion or error, pass error text to the view, and deliver
 * the result on success. Every callback checks mView for null before using it, so a result that
 * arrives after the view reference is cleared is dropped.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.NearByModel;
import com.ixvafen.yaoxue.modules.main.model.NearByModelImpl;
import com.ixvafen.yaoxue.modules.main.view.NearByView;

public class NearByPresenterImpl extends BasePresenterImpl<NearByView> implements NearByPresenter {

    /**
     * Created in the constructor and used for both requests; this presenter never replaces it.
     */
    NearByModel model;

    public NearByPresenterImpl(NearByView view) {
        mView = view;
        model = new NearByModelImpl();
    }

    @Override
    public void doGetInstList(String area_id, String street_id, String category_id, String order_by, String lng, String lat,String page) {

        mView.showLoading();
        model.getInstList(area_id, street_id, category_id, order_by, lng, lat,page, new MySubscriber<ListResult<InstitutionBean>>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    // Errors whose message TextUtil.isEmpty treats as empty only hide the
                    // indicator and show nothing.
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ListResult<InstitutionBean> instListResult) {
                if (mView != null) {
                    mView.onGetInstListSuccess(instListResult.getLists());
                }
            }
        });


    }

    @Override
    public void doGetMenuList() {
        mView.showLoading();
        model.getMunuList(new MySubscriber<MenuResult>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(MenuResult MenuList) {
                if (mView != null) {
                    // Unlike the institution list, the whole MenuResult is handed to the view.
                    mView.onGetMenuListSuccess(MenuList);
                }
            }
        });
    }
}
