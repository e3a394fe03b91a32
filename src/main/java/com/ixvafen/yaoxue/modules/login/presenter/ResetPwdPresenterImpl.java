/*
 * Handles the forgotten-password flow for a ResetPwdView. doGetCode asks a ResetPwdModelImpl for a
 * verification code, and doResetPwd submits the new password, its repetition and that code. Each
 * call shows the loading dialog first and dismisses it on completion or error. A success reaches
 * the view through onGetCodeSuccess or onResetPwdSuccess.
 */
package com.ixvafen.yaoxue.modules.login.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.login.model.ResetPwdModel;
import com.ixvafen.yaoxue.modules.login.model.ResetPwdModelImpl;
import com.ixvafen.yaoxue.modules.login.view.ResetPwdView;

public class ResetPwdPresenterImpl extends BasePresenterImpl<ResetPwdView> implements ResetPwdPresenter {

    /**
     * Built in the constructor and shared by both calls.
     */
    ResetPwdModel model;

    public ResetPwdPresenterImpl(ResetPwdView view) {
        this.mView = view;
        model = new ResetPwdModelImpl();
    }


    @Override
    public void doGetCode(String mobile, String isFindPwd) {
        mView.showLoading();
        model.getCode(mobile, isFindPwd, new MySubscriber<Object>() {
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
            public void onNext(Object o) {
                mView.onGetCodeSuccess(o);
            }
        });
    }

    @Override
    public void doResetPwd(String mobile, String newPwd, String reNewPwd, String code) {
        mView.showLoading();
        // newPwd and reNewPwd are passed on as given, and no matching check happens here.
        model.resetPwd(mobile, newPwd, reNewPwd, code, new MySubscriber<Object>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error with an empty message closes the dialog but shows nothing.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                mView.onResetPwdSuccess(o);
            }
        });

    }
}
