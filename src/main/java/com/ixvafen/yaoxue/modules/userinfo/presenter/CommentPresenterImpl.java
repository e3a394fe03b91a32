/*
 * Relays image uploads and comment submissions from a CommentView to a CommentModel. Both methods
 * show loading and pass a MySubscriber to the model. Its callbacks hide loading, surface non-empty
 * error messages, or hand the unwrapped InfoResult payload to the view.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.CommentModel;
import com.ixvafen.yaoxue.modules.userinfo.model.CommentModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.CommentView;

import java.io.File;

public class CommentPresenterImpl extends BasePresenterImpl<CommentView> implements CommentPresenter {

    CommentModel model;

    public CommentPresenterImpl(CommentView view) {
        mView = view;
        // The model is fixed at construction, and each call reuses this one instance.
        model =new CommentModelImpl();
    }

    @Override
    public void doUploadImage(File file) {
        // The indicator stays up until onCompleted or onError hides it.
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
                // Only the UploadResult payload is forwarded; the InfoResult wrapper is dropped.
                mView.onUploadImageSuccess(uploadInfoResult.getInfo());
            }
        });
    }

    @Override
    public void doAddComment(String content, String image, String mid, String order_no, String score, String token) {
        mView.showLoading();
        // image, score and the other fields are sent as strings exactly as given, and nothing here
        // checks or converts them.
        model.addComment(content, image, mid, order_no, score, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error with an empty message only hides the indicator and shows no text.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<IdResultBean> idInfoResult) {
                mView.onAddCommentSuccess(idInfoResult.getInfo());
            }
        });
    }
}
