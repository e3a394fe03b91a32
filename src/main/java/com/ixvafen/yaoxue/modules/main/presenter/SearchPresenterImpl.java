/*
 * Runs the three keyword searches for SearchView through SearchModelImpl. The methods follow one
 * pattern: show the loading indicator, call the matching model search with the word and page, hide
 * the indicator when the request completes or fails, and pass non-empty error messages to the
 * view. They differ only in the element type returned (InstitutionBean, CourseBean or BookBean)
 * and in which view callback receives the list.
 */
package com.ixvafen.yaoxue.modules.main.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.main.model.SearchModel;
import com.ixvafen.yaoxue.modules.main.model.SearchModelImpl;
import com.ixvafen.yaoxue.modules.main.view.SearchView;

public class SearchPresenterImpl extends BasePresenterImpl<SearchView> implements SearchPresenter {

    SearchModel model;

    public SearchPresenterImpl(SearchView view) {
        mView = view;
        model = new SearchModelImpl();
    }

    @Override
    public void doGetSearchtList(String word, String page) {

        mView.showLoading();

        model.getSearchList(word, page, new MySubscriber<ListResult<InstitutionBean>>() {
            @Override
            public void onCompleted() {

                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // An error without message text hides the indicator but shows nothing to the user.
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }

            }

            @Override
            public void onNext(ListResult<InstitutionBean> instListResult) {

                mView.onGetSearchListSuccess(instListResult.getLists());
            }
        });

    }

    @Override
    public void doGetSearchKCList(String word, String page) {
        mView.showLoading();

        model.getSearchKCList(word, page, new MySubscriber<ListResult<CourseBean>>() {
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
            public void onNext(ListResult<CourseBean> instListResult) {

                mView.onGetSearchKCListSuccess(instListResult.getLists());
            }
        });
    }

    @Override
    public void doGetSearchBookList(String word, String page) {
        mView.showLoading();

        model.getSearchBookList(word, page, new MySubscriber<ListResult<BookBean>>() {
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
            public void onNext(ListResult<BookBean> instListResult) {

                mView.onGetSearchBookListSuccess(instListResult.getLists());
            }
        });
    }
}
