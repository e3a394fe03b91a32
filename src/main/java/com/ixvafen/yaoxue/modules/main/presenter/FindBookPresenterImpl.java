/*
 * Drives the book search screen with two requests: one for the menu and one for a page of books
 * filtered by category and ordered by order_by, all passed through as strings. Both requests show
 * loading first, hide it on completion or error, and hand the result to the view's success
 * callbacks. The menu result goes to the view whole, while the book result is reduced to its list.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuBookResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.FindBookModel;
import com.ixvafen.yaoxue.modules.main.model.FindBookModelImpl;
import com.ixvafen.yaoxue.modules.main.view.FindBookView;

public class FindBookPresenterImpl extends BasePresenterImpl<FindBookView> implements FindBookPresenter {

    FindBookModel model;

    public FindBookPresenterImpl(FindBookView view) {
        this.mView = view;
        model = new FindBookModelImpl();
    }

    @Override
    public void doGetBookList(String category_id, String order_by, String p) {
        mView.showLoading();
        // Arguments reach the model in the same order they are received; p is passed through
        // without any check.
        model.getBookList(category_id, order_by, p, new MySubscriber<ListResult<BookBean>>() {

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
            public void onNext(ListResult<BookBean> bookListResult) {
                mView.onGetBookListSuccess(bookListResult.getLists());
            }
        });
    }

    @Override
    public void doGetMenuList() {
        mView.showLoading();
        model.getMunuList(new MySubscriber<MenuBookResult>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // The error is logged before the empty-message check, so errors without text are
                // still recorded in the log.
                LogUtil.e("TAG", "错误==" + e.getMessage());
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }
            @Override
            public void onNext(MenuBookResult MenuList) {
                mView.onGetMenuListSuccess(MenuList);
            }
        });
    }
}
