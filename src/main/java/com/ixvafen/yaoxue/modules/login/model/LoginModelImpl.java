/*
 * Sends the login request through RetrofitManager's API service and hands the InfoResult carried
 * in the HttpResult to the caller's MySubscriber. The request in flight is kept in mSubscription,
 * which each login call replaces and unSubscribe cancels.
 */
package com.ixvafen.yaoxue.modules.login.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModelImpl implements LoginModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 登录
    * */
    @Override
    public void login(String mobile, String password, String udid, MySubscriber<InfoResult<UserBean>> subscriber) {
        // Cancelling first keeps one login running at a time, so only the newest call's subscriber
        // hears back.
        unSubscribe();
        Observable<HttpResult<InfoResult<UserBean>>> observable =
                RetrofitManager.builder().apiService.login(mobile, password, udid);
        // The request runs on the io scheduler and the subscriber is called on the main thread.
        mSubscription = observable.map(new ResultFunc<InfoResult<UserBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
