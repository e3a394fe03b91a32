/*
 * Drives the password change between a ModifyPwdView and a ModifyPwdModel. One call requests a
 * code for a mobile number; the other submits the new password twice together with the code. Both
 * show loading, hide it on completion or error, and pass the raw response object to the view.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.ModifyPwdModel;
import com.ixvafen.yaoxue.modules.userinfo.model.ModifyPwdModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.ModifyPwdView;

public class ModifyPwdPresenterImpl extends BasePresenterImpl<ModifyPwdView> implements ModifyPwdPresenter {

    ModifyPwdModel model;

    public ModifyPwdPresenterImpl(ModifyPwdView view) {
        mView = view;
        model =new ModifyPwdModelImpl();
    }

    @Override
    public void doGetCode(String mobile, String isFindPwd) {
        mView.showLoading();
        // isFindPwd is passed through as a string, and this presenter does not interpret it.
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
                // The raw Object goes to the view untouched; this class does not inspect it.
                mView.onGetCodeSuccess(o);
            }
        });
    }

    @Override
    public void doModifyPwd(String mid, String newPwd, String reNewPwd, String verify, String token) {
        mView.showLoading();
        // newPwd and reNewPwd go to the model unchanged, and no comparison happens here.
        model.modifyPwd(mid, newPwd, reNewPwd, verify, token, new MySubscriber<Object>() {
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
                mView.onModifyPwdSuccess(o);
            }
        });
    }
}
