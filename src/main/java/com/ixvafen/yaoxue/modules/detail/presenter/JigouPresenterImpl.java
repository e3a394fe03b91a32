/*
 * Backs the Jigou detail screen with three independent requests: its info, a page of its courses,
 * and a page of its comments. Each one shows loading, calls the shared model with a subscriber,
 * and clears loading when the request completes or fails. On success it passes the unwrapped info
 * or list to its own callback on the view. The callbacks use mView without a null check, so the
 * view must stay set while any request is in flight.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.JigouModel;
import com.ixvafen.yaoxue.modules.detail.model.JigouModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouView;

public class JigouPresenterImpl extends BasePresenterImpl<JigouView> implements JigouPresenter {
    JigouModel model;

    public JigouPresenterImpl(JigouView view) {
        mView = view;
        model = new JigouModelImpl();
    }


    @Override
    public void doGetJigouInfo(String id) {
        mView.showLoading();
        model.getJigouInfo(id, new MySubscriber<InfoResult<JigouInfoBean>>() {

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error with a null or empty message only clears the loading state and shows
                // nothing.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<JigouInfoBean> infoResult) {
                // Only the single info object is passed on, unlike the two list requests below.
                mView.onGetJigouInfoSuccess(infoResult.getInfo());
            }
        });

    }


    @Override
    public void doGetJigouCourse(String id, String page) {
        mView.showLoading();
        // page goes to the model as given. This presenter keeps no page counter, so the caller
        // tracks which page to ask for next.
        model.getJigouCourse(id, page, new MySubscriber<ListResult<CourseBean>>() {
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
            public void onNext(ListResult<CourseBean> courseListResult) {
                mView.onGetJigouCourseSuccess(courseListResult.getLists());
            }
        });
    }

    @Override
    public void doGetJigouComment(String id, String page) {
        mView.showLoading();
        // This is the same comment request as JigouCommentPresenterImpl makes, but these callbacks
        // skip the null check on the view.
        model.getJigouComment(id, page, new MySubscriber<ListResult<JigouCommentBean>>() {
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
            public void onNext(ListResult<JigouCommentBean> jigouCommentListResult) {
                mView.onGetJigouCommentSuccess(jigouCommentListResult.getLists());
            }
        });
    }
}
