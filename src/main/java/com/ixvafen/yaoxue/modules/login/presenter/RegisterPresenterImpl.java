/*
 * Drives the registration screen. Each action shows the view's loading dialog, calls a
 * RegisterModelImpl with a subscriber, and reports the outcome back to the RegisterView. doGetCode
 * requests a verification code and passes isFindPwd through unchanged, while doRegister submits
 * the account with that code and the device id. Both paths dismiss the dialog on completion or
 * error.
 */
package com.ixvafen.yaoxue.modules.login.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.login.model.RegisterModel;
import com.ixvafen.yaoxue.modules.login.model.RegisterModelImpl;
import com.ixvafen.yaoxue.modules.login.view.RegisterView;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterView> implements RegisterPresenter {

    RegisterModel model;

    public RegisterPresenterImpl(RegisterView view) {
        this.mView = view;
        model = new RegisterModelImpl();
    }


    @Override
    public void doGetCode(String mobile, String isFindPwd) {
        mView.showLoading();
        // The code request also logs each callback under the tag GetCode, so the log shows which
        // callbacks fired.
        model.getCode(mobile, isFindPwd, new MySubscriber<Object>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
                LogUtil.e("GetCode", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // Only a non-empty message is forwarded, and the dialog is hidden either way.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
                LogUtil.e("GetCode", "onError");
            }

            @Override
            public void onNext(Object o) {
                mView.onGetCodeSuccess(o);
                LogUtil.e("GetCode", "onNext");
            }
        });
    }

    @Override
    public void doRegister(String mobile, String password, String code, String udid) {
        mView.showLoading();
        model.register(mobile, password, code, udid, new MySubscriber<Object>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            // On a registration error the dialog is closed, and a non-empty message goes to the view.
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                // The response object is handed to the view untouched.
                mView.onRegisterSuccess(o);
            }
        });

    }
}
