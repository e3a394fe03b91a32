/*
 * Loads a member's book list by page, and one order's detail, through a MyBookModel and reports
 * them to a MyBookView. Unlike the other presenters in this package, every callback checks mView
 * for null first. A result that arrives after mView has been cleared is therefore ignored rather
 * than causing a NullPointerException.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.MyBookModel;
import com.ixvafen.yaoxue.modules.userinfo.model.MyBookModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyBookView;

public class MyBookPresenterImpl extends BasePresenterImpl<MyBookView> implements MyBookPresenter {

    MyBookModel model;

    public MyBookPresenterImpl(MyBookView view) {
        mView = view;
        // The model is created once and shared by both requests.
        model = new MyBookModelImpl();
    }

    @Override
    public void doGetMyBook(String mid, String page, String token) {
        // This call has no null check, unlike the callbacks, so mView must be set when a request
        // starts.
        mView.showLoading();
        // page is forwarded as given, and this class keeps no paging state, so the caller tracks
        // which page to ask for next.
        model.getMyBook(mid, page, token, new MySubscriber<ListResult<MyBookBean>>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The whole error path is skipped if mView is null, so neither the indicator nor
                // the message is touched.
                if (mView != null) {
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ListResult<MyBookBean> myBookResult) {
                if (mView != null) {
                    mView.onGetMyBookSuccess(myBookResult.getLists());
                }
            }
        });
    }

    @Override
    public void doGetMyBookDetail(String mid, String order_no, String token) {
        mView.showLoading();
        // order_no selects which order's detail is fetched.
        model.getMyBookDetail(mid, order_no, token, new MySubscriber<InfoResult<MyBookDetailBean>>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(InfoResult<MyBookDetailBean> myBookDetailInfoResult) {
                if (mView != null) {
                    // Passes the MyBookDetailBean unwrapped from its InfoResult.
                    mView.onGetMyBookDetailSuccess(myBookDetailInfoResult.getInfo());
                }
            }
        });
    }
}
