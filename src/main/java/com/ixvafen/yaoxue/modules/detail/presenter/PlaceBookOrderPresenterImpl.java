/*
 * Supports placing a book reservation. It fetches the default address for m_id and token, and it
 * submits an order built from an address id and the book id. Both requests show loading, call the
 * model with a subscriber, and report either the info part of the result or the error to the view.
 * Each callback checks the view for null first.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.PlaceBookOrderModel;
import com.ixvafen.yaoxue.modules.detail.model.PlaceBookOrderModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.PlaceBookOrderView;

public class PlaceBookOrderPresenterImpl extends BasePresenterImpl<PlaceBookOrderView> implements PlaceBookOrderPresenter {
    /**
     * Model created in the constructor and used by both requests.
     */
    PlaceBookOrderModel model;

    public PlaceBookOrderPresenterImpl(PlaceBookOrderView view) {
        mView = view;
        model = new PlaceBookOrderModelImpl();
    }

    @Override
    public void doGetDefaultAddress(String m_id, String token) {
        // This call is unguarded, so a view is required when the method is called, even though the
        // later callbacks tolerate null.
        mView.showLoading();
        model.getDefaultAddress(m_id, token, new MySubscriber<InfoResult<AddressBean>>() {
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
                    // A blank message clears loading and shows nothing.
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<AddressBean> addressInfoResult) {
                if (mView != null) {
                    mView.onGetDefaultAddressSuccess(addressInfoResult.getInfo());
                }
            }
        });
    }

    @Override
    public void doAddBookOrder(String address_id, String id) {
        mView.showLoading();
        // address_id comes from the caller and is sent to the model as given.
        model.addBookOrder(address_id, id, new MySubscriber<InfoResult<AddOrderResultBean>>() {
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
                    // The message goes to the view with no emptiness check, so a null or empty
                    // message is passed straight through.
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<AddOrderResultBean> addOrderResult) {
                if (mView != null) {
                    mView.onAddBookOrderSuccess(addOrderResult.getInfo());
                }
            }
        });
    }
}
