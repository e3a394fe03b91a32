/*
 * Drives the course detail screen: loading the detail, adding and removing a favourite, and
 * placing a course order. Each request shows loading, calls the model with a subscriber, and
 * forwards either the unwrapped info or the error message to the view. The callbacks use mView
 * without a null check, so the view must stay set until every request it started has finished.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.CourseModel;
import com.ixvafen.yaoxue.modules.detail.model.CourseModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.CourseView;

public class CoursePresenterImpl extends BasePresenterImpl<CourseView> implements CoursePresenter {
    /**
     * Created in the constructor and used by all four requests.
     */
    CourseModel model;

    public CoursePresenterImpl(CourseView view) {
        mView = view;
        model = new CourseModelImpl();
    }

    @Override
    public void doGetCourseDetail(String id, String mid, String token) {
        // Loading is shown before the request starts and cleared again in onCompleted or onError.
        mView.showLoading();
        model.getCourseDetail(id, mid, token, new MySubscriber<InfoResult<CourseDetailBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // A null or empty message is skipped so that no blank error is shown; the same
                // check guards every error path in this class.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<CourseDetailBean> courseDetailResult) {
                mView.onGetCourseDetailSuccess(courseDetailResult.getInfo());
            }
        });
    }

    @Override
    public void doCollectCourse(String id, String mid, String token) {
        mView.showLoading();
        model.collectCourse(id, mid, token, new MySubscriber<InfoResult<IdResultBean>>() {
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
            public void onNext(InfoResult<IdResultBean> idResult) {
                // Only the info part of the result reaches the view.
                mView.onCollectCourseSuccess(idResult.getInfo());
            }
        });

    }

    @Override
    public void doDeleteCollect(String id, String mid, String token) {
        // Removing a favourite follows the same pattern as adding one (show loading, call the
        // model, unwrap the result), with its own success callback.
        mView.showLoading();
        model.deleteCollect(id, mid, token, new MySubscriber<InfoResult<IdResultBean>>() {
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
            public void onNext(InfoResult<IdResultBean> idResult) {
                mView.onDeleteCollectSuccess(idResult.getInfo());
            }
        });
    }

    @Override
    public void doAddCourseOrder(String id) {
        mView.showLoading();
        // Takes only the course id, without the mid and token that the other three requests send.
        model.addCourseOrder(id, new MySubscriber<InfoResult<AddOrderResultBean>>() {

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
            public void onNext(InfoResult<AddOrderResultBean> addCourseOrderBeanInfoResult) {
                // The loading indicator is hidden here, before the success callback, so it is
                // already gone when the view handles the order result; onCompleted then hides it
                // once more.
                mView.hideLoading();
                mView.doAddCourseOrderSuccess(addCourseOrderBeanInfoResult.getInfo());
            }
        });
    }
}
