/*
 * Fetches the default address for the course booking screen. It shows loading, asks the model
 * using m_id and token, and gives the info part of the result to the view, or a non-empty error
 * message on failure. The callbacks use mView without a null check, so the view must stay set
 * until the request ends.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.PlaceCourseOrderModel;
import com.ixvafen.yaoxue.modules.detail.model.PlaceCourseOrderModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.PlaceCourseOrderView;

public class PlaceCourseOrderPresenterImpl extends BasePresenterImpl<PlaceCourseOrderView> implements PlaceCourseOrderPresenter {
    PlaceCourseOrderModel model;

    public PlaceCourseOrderPresenterImpl(PlaceCourseOrderView view) {
        mView = view;
        model = new PlaceCourseOrderModelImpl();
    }

    @Override
    public void doGetDefaultAddress(String m_id, String token) {
        mView.showLoading();
        model.getDefaultAddress(m_id, token, new MySubscriber<InfoResult<AddressBean>>() {
            @Override
            public void onCompleted() {
                // Loading is cleared here or in onError, whichever one ends the request.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<AddressBean> addressInfoResult) {
                // Only the address info is passed on to the view.
                mView.onGetDefaultAddressSuccess(addressInfoResult.getInfo());
            }
        });
    }

}
