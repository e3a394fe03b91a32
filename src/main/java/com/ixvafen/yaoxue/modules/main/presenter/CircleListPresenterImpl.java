/*
 * Drives the circle feed screen: each action shows loading on the view, calls the model with a
 * subscriber, and routes the model's result back to the view. The feed request adds the signed-in
 * user's mid, while the like and unlike requests pass a message id straight through. Every request
 * handles errors the same way: it hides loading and shows the error message only when that message
 * has text. The view is set once in the constructor and must be non-null whenever an action
 * starts, because showLoading is called on it before the request goes out.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LikeBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.CircleListModelImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleView;

import java.util.List;

public class CircleListPresenterImpl extends BasePresenterImpl<CircleView> implements CircleListPresenter {

    /**
     * Created in the constructor and shared by all three actions.
     */
    CircleListModelImpl circleListModel;

    public CircleListPresenterImpl(CircleView circleView) {
        this.mView = circleView;
        circleListModel = new CircleListModelImpl();
    }

    @Override
    public void doGetCircleListMsg(String category) {
        mView.showLoading();
        // Guests send an empty mid. When user info is present, mid comes from it, so a signed-in
        // user's feed request carries their mid.
        String mid = "";
        if (App.getInstance().getUserInfo()!=null) {
            mid = App.getInstance().getUserInfo().getMid();
        }
        circleListModel.getCircleLists(category, mid, new MySubscriber<ListResult<CircleMsgBean>>() {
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
            public void onNext(ListResult<CircleMsgBean> circleMsgBeanListResult) {
                // Only the list part of the result reaches the view; the other fields of the
                // ListResult are dropped.
                List<CircleMsgBean> lists = circleMsgBeanListResult.getLists();
                mView.doGetCircleListMsgSuccess(lists);
            }
        });
    }

    @Override
    public void doSetLike(String msg_id) {
        mView.showLoading();
        circleListModel.setLike(msg_id, new MySubscriber<InfoResult<LikeBean>>() {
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
            public void onNext(InfoResult<LikeBean> likeBeanInfoResult) {
                // Loading is hidden here and again in onCompleted once the stream finishes, so
                // hideLoading must tolerate a repeat call.
                mView.hideLoading();
                mView.doSetLikeFeedback(likeBeanInfoResult);
            }
        });
    }

    @Override
    public void doCancelLike(String message_id) {
        mView.showLoading();
        circleListModel.cancelLike(message_id, new MySubscriber<InfoResult<LikeBean>>() {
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
            public void onNext(InfoResult<LikeBean> likeBeanInfoResult) {
                mView.hideLoading();
                mView.doCancelLikeFeedback(likeBeanInfoResult);
            }
        });
    }
}
