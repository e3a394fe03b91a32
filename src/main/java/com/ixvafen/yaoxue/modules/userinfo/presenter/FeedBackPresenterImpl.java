/*
 * Sends feedback text through a FeedBackModel and reports the outcome to a FeedBackView. Loading
 * is shown for the call, non-empty error messages are displayed, and the returned IdResultBean is
 * passed on.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.FeedBackModel;
import com.ixvafen.yaoxue.modules.userinfo.model.FeedBackModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.FeedBackView;

public class FeedBackPresenterImpl extends BasePresenterImpl<FeedBackView> implements FeedBackPresenter {

    FeedBackModel model;

    public FeedBackPresenterImpl(FeedBackView view) {
        mView = view;
        // The model is built here, one per presenter.
        model = new FeedBackModelImpl();
    }

    @Override
    public void doFeedBack(String mid, String content, String token) {
        mView.showLoading();
        // The argument order is mid, content, token, matching the interface.
        model.feedBack(mid, content, token, new MySubscriber<InfoResult<IdResultBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the indicator before checking the message, so an empty message still ends
                // the loading state.
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<IdResultBean> feedBackResult) {
                mView.onFeedBackSuccess(feedBackResult.getInfo());
            }
        });
    }
}
