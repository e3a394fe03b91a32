/*
 * Drives a message's comment screen: it loads the comment list, posts a new comment, and likes or
 * unlikes a single reply. Each action shows loading on the view, hands the model an id and a
 * subscriber, and forwards the unwrapped payload to a matching success callback on the view.
 * Errors all take one path: loading is hidden and the error text is shown when there is any. The
 * model is built in the constructor and shared by the four actions, and the view must be set
 * before any of them runs.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.CircleMsgModelImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleMsgView;

import java.util.List;

public class CircleMsgPresenterImpl extends BasePresenterImpl<CircleMsgView> implements CircleMsgPresenter {

    CircleMsgModelImpl mCircleMsgModel;

    public CircleMsgPresenterImpl(CircleMsgView view){
        mView = view;
        mCircleMsgModel = new CircleMsgModelImpl();
    }

    @Override
    public void doGetComments(String message_id) {
        mView.showLoading();
        // The view gets the comment list in onNext. For errors whose message has no text,
        // showErrorMsg is skipped, though loading is still hidden.
        mCircleMsgModel.getComments(message_id, new MySubscriber<ListResult<CircleDetailCommentBean>>() {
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
            public void onNext(ListResult<CircleDetailCommentBean> commentBeanListResult) {
                // Only the list is passed on; the ListResult wrapper stays here.
                List<CircleDetailCommentBean> lists = commentBeanListResult.getLists();
                mView.getCommentSuccess(lists);
            }
        });
    }

    @Override
    public void doPostComments(String message_id, String content) {
        mView.showLoading();
        // Arguments go to the model as content, then message_id, the reverse of this method's own
        // parameter order.
        mCircleMsgModel.postComment(content, message_id, new MySubscriber<InfoResult<CommentResultBean>>() {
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
            public void onNext(InfoResult<CommentResultBean> commentResultBeanInfoResult) {
                // Loading is hidden on the result and again in onCompleted, so the view's
                // hideLoading sees two calls on success; only the info payload reaches the view.
                mView.hideLoading();
                CommentResultBean info = commentResultBeanInfoResult.getInfo();
                mView.postCommentSuccess(info);
            }
        });
    }

    @Override
    public void doLike(String message_reply_id) {
        mView.showLoading();
        mCircleMsgModel.getReplyLike(message_reply_id, new MySubscriber<InfoResult<CommentDoLikeBean>>() {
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
            public void onNext(InfoResult<CommentDoLikeBean> commentDoLikeBeanInfoResult) {
                // The reply-like result is unwrapped to its info before loading is hidden and the
                // view is told.
                CommentDoLikeBean info = commentDoLikeBeanInfoResult.getInfo();
                mView.hideLoading();
                mView.replyLikeSuccess(info);
            }
        });
    }

    @Override
    public void doCancelLike(String message_reply_id) {
        mView.showLoading();
        // Unliking mirrors doLike step for step, using the cancel request and
        // cancelReplyLikeSuccess instead.
        mCircleMsgModel.getCancelReplyLike(message_reply_id, new MySubscriber<InfoResult<CommentDoLikeBean>>() {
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
            public void onNext(InfoResult<CommentDoLikeBean> commentDoLikeBeanInfoResult) {
                CommentDoLikeBean info = commentDoLikeBeanInfoResult.getInfo();
                mView.hideLoading();

                mView.cancelReplyLikeSuccess(info);
            }
        });
    }
}
