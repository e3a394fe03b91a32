/*
 * Fetches the contact list through a ContactModel and hands it to a ContactView, showing loading
 * while the request runs and reporting non-empty error messages.
 */
package com.ixvafen.yaoxue.modules.userinfo.presenter;

import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.modules.userinfo.model.ContactModel;
import com.ixvafen.yaoxue.modules.userinfo.model.ContactModelImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.ContactView;

public class ContactPresenterImpl extends BasePresenterImpl<ContactView> implements ContactPresenter {

    ContactModel model;

    public ContactPresenterImpl(ContactView view) {
        mView = view;
        model = new ContactModelImpl();
    }

    @Override
    public void doGetContactList() {
        mView.showLoading();
        // No mid or token is sent; the model receives only the subscriber.
        model.getContactList(new MySubscriber<ListResult<ContactBean>>() {
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden on failure too, whether or not a message is shown.
                mView.hideLoading();
                if (!TextUtil.isEmpty(e.getMessage())) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(ListResult<ContactBean> contactListResult) {
                // The view gets the list from the ListResult, not the wrapper.
                mView.onGetContactSuccess(contactListResult.getLists());
            }
        });
    }
}
