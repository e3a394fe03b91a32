/*
 * Drives the discount-payment screen. Each request shows the view's loading state, hands a
 * subscriber to DiscountModelImpl, and routes the outcome back to the DiscountView. doGetDiscount
 * delivers the fetched DiscountBean and doAddDiscountOrder delivers the AddOrderResultBean, each
 * unwrapped from its InfoResult. Loading is hidden on completion or on error, never in onNext, so
 * the success handler runs while the loading state is still shown.
 */
package com.ixvafen.yaoxue.modules.pay.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.DiscountBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.pay.model.DiscountModel;
import com.ixvafen.yaoxue.modules.pay.model.DiscountModelImpl;
import com.ixvafen.yaoxue.modules.pay.view.DiscountView;

public class DiscountPresenterImpl extends BasePresenterImpl<DiscountView> implements DiscountPresenter {
    /**
     * Created once in the constructor and shared by both requests.
     */
    DiscountModel model;

    public DiscountPresenterImpl(DiscountView discountView) {
        // mView is inherited from BasePresenterImpl and must be set here, since both requests call
        // showLoading on it without a null check before subscribing.
        mView = discountView;
        model = new DiscountModelImpl();
    }

    @Override
    public void doGetDiscount(String id) {
        mView.showLoading();
        model.getDiscount(id, new MySubscriber<InfoResult<DiscountBean>>() {
            @Override
            public void onCompleted() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.hideLoading();
                    // An error whose message TextUtil reports as empty only clears the loading
                    // state, so the view gets no showErrorMsg call.
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<DiscountBean> discountInfoResult) {
                if (null != mView) {
                    mView.onGetDiscountSuccess(discountInfoResult.getInfo());
                }
            }
        });
    }

    @Override
    public void doAddDiscountOrder(String id, String pay) {
        mView.showLoading();
        model.addDiscountOrder(id, pay, new MySubscriber<InfoResult<AddOrderResultBean>>() {
            @Override
            public void onCompleted() {
                if (null != mView) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<AddOrderResultBean> discountInfoResult) {
                if (null != mView) {
                    // Only the info payload is handed on; the InfoResult wrapper itself never
                    // reaches the view.
                    mView.onAddDiscountOrderSuccess(discountInfoResult.getInfo());
                }
            }
        });
    }
}
