/*
 * Sends a logout for the given mid and token through the model and reports back to the view.
 * Loading shows at the start and hides on completion or error.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.MyModel;
import com.ixvafen.yaoxue.modules.main.model.MyModelImpl;
import com.ixvafen.yaoxue.modules.main.view.MyView;

public class MyPresenterImpl extends BasePresenterImpl<MyView> implements MyPresenter {

    MyModel model;

    public MyPresenterImpl(MyView view) {
        this.mView = view;
        model = new MyModelImpl();
    }

    @Override
    public void doLogout(String mid, String token) {
        mView.showLoading();
        // The payload is typed Object and never read; any onNext counts as a successful logout.
        model.logout(mid, token, new MySubscriber<Object>() {

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error with empty message text hides loading without telling the user.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(Object object) {
                mView.onLogoutSuccess();
            }
        });
    }

}
