/*
 * Submits a refund application for one order through RefundModel and reports the outcome to a
 * RefundView. Loading is shown before the request. The subscriber hides it on completion or error,
 * showing a non-empty error message, and only skips the view when mView is null.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.RefundModel;
import com.ixvafen.yaoxue.modules.userinfo.model.RefundModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.RefundView;

public class RefundPresenterImpl extends BasePresenterImpl<RefundView> implements RefundPresenter {
    RefundModel model;

    public RefundPresenterImpl(RefundView view) {
        mView=view;
        model=new RefundModelImpl();
    }

    @Override
    public void doApplyRefund(String content, String mid, String order_no, String token) {
        mView.showLoading();
        model.applyRefund(content, mid, order_no, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<IdResultBean> idResultBeanInfoResult) {
                if (mView!=null){
                    // The returned IdResultBean is ignored; the view is told only that the
                    // application succeeded.
                    mView.onApplyRefundSuccess();
                }
            }
        });
    }
}
