/*
 * Fetches the contact list over the app's Retrofit API with no parameters and no signature. It
 * cancels any earlier request from this object, maps the HttpResult to its ListResult payload
 * through ResultFunc, runs on the io scheduler and delivers on the main thread.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactModelImpl implements ContactModel {

    /**
     * Only the latest request is held, so a repeated fetch drops the earlier one's delivery.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 联系我们
    * */
    @Override
    public void getContactList(MySubscriber<ListResult<ContactBean>> subscriber) {
        // Calling this again before the first answer arrives means only the second subscriber
        // receives the list.
        unSubscribe();
        Observable<HttpResult<ListResult<ContactBean>>> observable =
                RetrofitManager.builder().apiService.getContactList();
        mSubscription = observable.map(new ResultFunc<ListResult<ContactBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
