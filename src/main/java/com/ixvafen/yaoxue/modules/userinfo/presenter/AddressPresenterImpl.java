/*
 * Carries address list, add, update and delete requests from an AddressView to an AddressModel,
 * and sends the results back. Each method shows the loading indicator and hands its arguments plus
 * a MySubscriber to the model. That subscriber's callbacks then hide the indicator, report errors,
 * or pass the unwrapped payload to the matching view success method. The view is stored in the
 * inherited mView and the model is built in the constructor, so both stay fixed for the
 * presenter's life.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.AddressModel;
import com.ixvafen.yaoxue.modules.userinfo.model.AddressModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.AddressView;

public class AddressPresenterImpl extends BasePresenterImpl<AddressView> implements AddressPresenter {

    /**
     * Created in the constructor as AddressModelImpl; no other code here assigns it.
     */
    AddressModel model;

    /**
     * mView must be the view that receives every callback below, because the methods call it
     * without a null check.
     */
    public AddressPresenterImpl(AddressView view) {
        mView = view;
        model = new AddressModelImpl();
    }

    @Override
    public void doGetAddressList(String mid, String token) {
        // Shown before the request starts and hidden again by onCompleted or onError, whichever
        // ends the request.
        mView.showLoading();
        model.getAddressList(mid, token, new MySubscriber<ListResult<AddressBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the indicator first so a failure does not leave it showing; an error whose
                // message is empty hides the indicator but shows no text.
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(ListResult<AddressBean> addressListResult) {
                // Passes only the list from the ListResult wrapper, not the wrapper itself.
                mView.onGetAddressSuccess(addressListResult.getLists());
            }
        });
    }

    @Override
    public void doAddAddress(String mid, String consignee, String tel, String province, String city, String area, String address, String token) {
        mView.showLoading();
        model.addAddress(mid, consignee, tel, province, city, area, address, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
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
            public void onNext(InfoResult<IdResultBean> idResult) {
                // Passes the view the IdResultBean inside the InfoResult, which is the result of
                // the add.
                mView.onAddAddressSuccess(idResult.getInfo());
            }
        });
    }

    @Override
    public void doUpdateAddress(String id, String mid, String consignee, String tel, String province, String city, String area, String address, String token) {
        mView.showLoading();
        // Uses the same argument order as addAddress, with the address id placed first.
        model.updateAddress(id, mid, consignee, tel, province, city, area, address, token,
                new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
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
            public void onNext(InfoResult<IdResultBean> idResult) {
                mView.onUpdateAddressSuccess(idResult.getInfo());
            }
        });
    }

    @Override
    public void doDeleteAddress(String id, String mid, String token) {
        mView.showLoading();
        model.deleteAddress(id, mid, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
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
            public void onNext(InfoResult<IdResultBean> idResult) {
                // Delete reports its outcome through the same IdResultBean wrapper as add and
                // update.
                mView.onDeleteAddressSuccess(idResult.getInfo());
            }
        });

    }
}
