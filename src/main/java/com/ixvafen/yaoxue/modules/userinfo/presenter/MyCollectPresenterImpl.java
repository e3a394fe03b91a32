/*
 * Loads the user's collected books and collected courses, and deletes one collected entry, handing
 * each result to a MyCollectView. Every request follows the same path: show the loading indicator,
 * call the matching MyCollectModel method with an anonymous MySubscriber, then let that subscriber
 * hide the indicator when the request completes or fails. A non-empty error message is shown on
 * the view. On success, either the list or the single info payload goes to the view's callback.
 * The view and the model are both assigned in the constructor, so each do-method relies on both
 * being set.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.MyCollectModel;
import com.ixvafen.yaoxue.modules.userinfo.model.MyCollectModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCollectView;

public class MyCollectPresenterImpl extends BasePresenterImpl<MyCollectView> implements MyCollectPresenter {
    /**
     * Created once in the constructor and shared by all three requests.
     */
    MyCollectModel model;

    public MyCollectPresenterImpl(MyCollectView view) {
        mView=view;
        model=new MyCollectModelImpl();
    }

    @Override
    public void doGetCollectedBook(String mid, String p, String token) {
        mView.showLoading();
        // The mid, p and token values are forwarded to the model unchanged; the subscriber below
        // receives the parsed ListResult.
        model.getCollectedBook(mid, p, token, new MySubscriber<ListResult<CollectedBookBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // The indicator is hidden before this check, so a null or empty message leaves the
                // screen without a dialog or an error text.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(ListResult<CollectedBookBean> bookListResult) {
                // Only the lists inside the result reach the view; any other fields of ListResult
                // are dropped here.
                mView.onGetCollectedBookSuccess(bookListResult.getLists());
            }
        });
    }

    @Override
    public void doGetCollectedCourse(String mid, String p, String token) {
        mView.showLoading();
        model.getCollectedCourse(mid, p, token, new MySubscriber<ListResult<CollectedCourseBean>>() {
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
            public void onNext(ListResult<CollectedCourseBean> courseListResult) {
                mView.onGetCollectedCourseSuccess(courseListResult.getLists());
            }
        });
    }

    @Override
    public void doDeleteCollect(String id, String mid, String token) {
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
                // Delete returns an InfoResult, so the view receives its single IdResultBean
                // payload rather than a list.
                mView.onDeleteCollectSuccess(idResult.getInfo());
            }
        });
    }
}
