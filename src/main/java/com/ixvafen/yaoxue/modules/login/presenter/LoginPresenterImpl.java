/*
 * Runs the login request for a LoginView. doLogin shows the loading dialog, hands the credentials
 * and device id to a LoginModelImpl, and routes the asynchronous result back to the view. A
 * success result goes to onLoginSuccess, and both completion and error dismiss the dialog.
 */
package com.ixvafen.yaoxue.modules.login.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.login.model.LoginModel;
import com.ixvafen.yaoxue.modules.login.model.LoginModelImpl;
import com.ixvafen.yaoxue.modules.login.view.LoginView;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    /**
     * Created once in the constructor and reused for every doLogin call.
     */
    LoginModel model;

    public LoginPresenterImpl(LoginView view) {
        this.mView = view;
        model = new LoginModelImpl();
    }


    @Override
    public void doLogin(String mobile, String password, String udid) {
        mView.showLoading();
        model.login(mobile, password, udid, new MySubscriber<InfoResult<UserBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error whose message is empty is not reported to the view, but the dialog is
                // still dismissed.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }

            }

            @Override
            public void onNext(InfoResult<UserBean> loginResult) {
                mView.onLoginSuccess(loginResult);
            }
        });

    }


}
