/*
 * Requests a verification code and submits a registration through RetrofitManager's API service,
 * delivering each unwrapped result to the caller's MySubscriber on the main thread. Both calls
 * share the single mSubscription field: each cancels whatever request is still pending before
 * storing its own, and unSubscribe cancels the stored one. So a registration started while the
 * code request is unanswered stops that request, and its subscriber gets no result.
 */
package com.ixvafen.yaoxue.modules.login.model;

import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModelImpl implements RegisterModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 获取验证码
    * */
    @Override
    public void getCode(String mobile, String isFindPwd, MySubscriber<Object> subscriber) {
        unSubscribe();
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.getCode(mobile, isFindPwd);
        // ResultFunc maps HttpResult<Object> to its payload, which is what MySubscriber<Object>
        // expects.
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 注册
    * */
    @Override
    public void register(String mobile, String password, String verify, String udid, MySubscriber<Object> subscriber) {
        unSubscribe();
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.register(mobile, password, verify, udid);
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
