/*
 * Relays avatar upload, profile completion and member info lookup from a CompleteView to a
 * CompleteModel. Every method shows loading and gives the model a MySubscriber. Its callbacks hide
 * loading, surface non-empty error messages, or call the matching view success method.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.CompleteModel;
import com.ixvafen.yaoxue.modules.userinfo.model.CompleteModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.CompleteView;

import java.io.File;

public class CompletePresenterImpl extends BasePresenterImpl<CompleteView> implements CompletePresenter {

    CompleteModel model;

    public CompletePresenterImpl(CompleteView view) {
        mView = view;
        // The model instance is created here and reused by all three methods.
        model = new CompleteModelImpl();
    }

    @Override
    public void doUploadImage(File file) {
        mView.showLoading();
        model.uploadImage(file, new MySubscriber<InfoResult<UploadResult>>() {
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
            public void onNext(InfoResult<UploadResult> uploadInfoResult) {
                // Forwards the UploadResult unwrapped from its InfoResult.
                mView.onUploadImageSuccess(uploadInfoResult.getInfo());
            }
        });
    }

    @Override
    public void completeInfo(String head_img, String mid, String nickname, String sex, String token) {
        mView.showLoading();
        // Subscribed as Object because the response body is not read, so any emitted value counts
        // as success.
        model.completeInfo(head_img, mid, nickname, sex, token, new MySubscriber<Object>() {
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
                // No data is passed on, so the view only learns that completion succeeded. If
                // nothing is emitted before completion, this is not called and only the indicator
                // is hidden.
                mView.onCompleteInfoSuccess();
            }
        });
    }

    @Override
    public void doGetMemberInfo(String mid, String token) {
        mView.showLoading();
        // The MemberInfoBean inside the InfoResult is what reaches onGetMemberInfoSuccess.
        model.getMemberInfo(mid, token, new MySubscriber<InfoResult<MemberInfoBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Hiding comes before the message check, so the indicator clears even when the
                // message is empty and nothing is shown.
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<MemberInfoBean> memberInfoResult) {
                mView.onGetMemberInfoSuccess(memberInfoResult.getInfo());
            }
        });
    }
}
