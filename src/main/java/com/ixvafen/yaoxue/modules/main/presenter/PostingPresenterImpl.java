/*
 * Sends image uploads and new posts for PostingView through PostingModelImpl. Each call shows the
 * loading indicator before the request and hides it in both onCompleted and onError, so it closes
 * however the request ends. Errors reach the view as their message text only when that text is not
 * empty. On success only the info payload of the InfoResult is passed on.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.PostingModel;
import com.ixvafen.yaoxue.modules.main.model.PostingModelImpl;
import com.ixvafen.yaoxue.modules.main.view.PostingView;

import java.io.File;

public class PostingPresenterImpl extends BasePresenterImpl<PostingView> implements PostingPresenter {

    PostingModel model;

    public PostingPresenterImpl(PostingView view) {
        mView = view;
        model = new PostingModelImpl();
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
                if (!TextUtil.isEmpty(e.getMessage()))
                    mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(InfoResult<UploadResult> uploadInfoResult) {
                // The view receives the UploadResult inside the response, not the wrapper.
                mView.onUploadImageSuccess(uploadInfoResult.getInfo());
            }
        });

    }


    @Override
    public void doPosting(String content, String image, String mid, String title, String token) {
        mView.showLoading();
        model.posting(content, image, mid, title, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage()))
                    mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(InfoResult<IdResultBean> idInfoResult) {
                // The view gets the IdResultBean carried in the response info.
                mView.onPostingSuccess(idInfoResult.getInfo());
            }
        });
    }


}
