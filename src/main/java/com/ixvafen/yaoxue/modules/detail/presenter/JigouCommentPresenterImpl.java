/*
 * Loads one page of Jigou comments. It shows loading, asks the model for the given id and page,
 * and passes the list from the paged result to the view, or the error message if the request
 * fails. Each callback checks the view for null first; only the initial showLoading assumes the
 * view is set.
 */
package com.ixvafen.yaoxue.modules.detail.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.detail.model.JigouCommentModel;
import com.ixvafen.yaoxue.modules.detail.model.JigouCommentModelImpl;
import com.ixvafen.yaoxue.modules.detail.view.JigouCommentView;

public class JigouCommentPresenterImpl extends BasePresenterImpl<JigouCommentView> implements JigouCommentPresenter {
    JigouCommentModel model;

    public JigouCommentPresenterImpl(JigouCommentView view) {
        mView = view;
        model = new JigouCommentModelImpl();
    }


    @Override
    public void doGetJigouComment(String id, String page) {
        mView.showLoading();
        // page is forwarded exactly as given, with no parsing or bounds check here.
        model.getJigouComment(id, page, new MySubscriber<ListResult<JigouCommentBean>>() {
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
            public void onNext(ListResult<JigouCommentBean> jigouCommentResult) {
                if(mView!=null){
                    // getLists unwraps the page's items; the ListResult wrapper itself is not
                    // passed on.
                    mView.onGetJigouCommentSuccess(jigouCommentResult.getLists());
                }
            }
        });
    }


}
