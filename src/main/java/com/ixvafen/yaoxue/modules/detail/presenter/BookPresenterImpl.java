/*
 * Drives the book detail screen. Each public method shows the view's loading indicator, then hands
 * its ids and token to the model along with a subscriber. That subscriber later sends the result
 * or the error back to the view. The view comes in through the constructor and is kept in the
 * inherited mView, which the asynchronous callbacks check for null before use. The model is
 * created once per presenter and shared by all three requests.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.BookModel;
import com.ixvafen.yaoxue.modules.detail.model.BookModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.BookView;

public class BookPresenterImpl extends BasePresenterImpl<BookView> implements BookPresenter {
    /**
     * Model owned by this presenter; it is built in the constructor and every request goes through
     * it.
     */
    BookModel model;

    /**
     * The view must not be null, because each request calls showLoading on it before any check.
     */
    public BookPresenterImpl(BookView view) {
        mView = view;
        model = new BookModelImpl();
    }

    @Override
    public void doGetBookInfo(String id, String mid, String token) {
        // This call is unguarded, so the view must be set when the method is called. The loading
        // state is undone in both onCompleted and onError, whichever one ends the request.
        mView.showLoading();
        model.getBookDetail(id, mid, token, new MySubscriber<InfoResult<BookDetailBean>>() {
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
                    // Null or empty messages are skipped, so the view is never asked to show a
                    // blank error.
                    if (!TextUtil.isEmpty(e.getMessage())) {
                        mView.showErrorMsg(e.getMessage());
                    }

                }
            }

            @Override
            public void onNext(InfoResult<BookDetailBean> bookInfoResult) {
                if (mView != null) {
                    // Only the info payload of the wrapped result goes to the view; the wrapper
                    // itself stays here.
                    mView.onGetBookInfoSuccess(bookInfoResult.getInfo());
                }
            }
        });
    }

    @Override
    public void doCollectBook(String id, String mid, String token) {
        mView.showLoading();
        model.collectBook(id, mid, token, new MySubscriber<InfoResult<IdResultBean>>() {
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
                    // Unlike the detail request, the message is passed on without an emptiness
                    // check, so a null or empty message still reaches showErrorMsg.
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<IdResultBean> idResult) {
                if (mView != null) {
                    mView.onCollectBookSuccess(idResult.getInfo());
                }
            }
        });
    }

    @Override
    public void doDeleteCollect(String id, String mid, String token) {
        mView.showLoading();
        model.deleteCollect(id, mid, token, new MySubscriber<InfoResult<IdResultBean>>() {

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
                    mView.showErrorMsg(e.getMessage());
                }

            }

            @Override
            public void onNext(InfoResult<IdResultBean> idResult) {
                if (mView != null) {
                    mView.onDeleteCollectSuccess(idResult.getInfo());
                }
            }
        });
    }
}
