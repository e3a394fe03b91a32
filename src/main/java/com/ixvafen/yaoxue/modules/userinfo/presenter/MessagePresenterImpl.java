/*
 * Loads a member's message list through a MessageModel and hands the list to a MessageView. It
 * shows loading for the call and displays any non-empty error message.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyMessageBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.MessageModel;
import com.ixvafen.yaoxue.modules.userinfo.model.MessageModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MessageView;

public class MessagePresenterImpl extends BasePresenterImpl<MessageView> implements MessagePresenter {

    MessageModel model;

    public MessagePresenterImpl(MessageView view) {
        mView = view;
        // Created once with the presenter and used by doGetMessageList.
        model =new MessageModelImpl();
    }

    @Override
    public void doGetMessageList(String mid, String token) {
        // Called before the request; onCompleted or onError is relied on to hide it again.
        mView.showLoading();
        model.getMessageList(mid, token, new MySubscriber<ListResult<MyMessageBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // A failure with an empty message hides loading without showing any text.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(ListResult<MyMessageBean> myMessageListResult) {
                // Only the list inside the ListResult reaches the view.
                mView.onGetMessageListSuccess(myMessageListResult.getLists());
            }
        });
    }
}
