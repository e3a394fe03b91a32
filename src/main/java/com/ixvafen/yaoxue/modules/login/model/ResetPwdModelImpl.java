/*
 * Requests a verification code and submits a password reset through RetrofitManager's API service;
 * ResultFunc unwraps each HttpResult before the caller's MySubscriber receives it on the main
 * thread. The two calls share mSubscription, so starting either cancels the other if it is still
 * pending, and unSubscribe cancels whichever was started last. A reset sent before the code
 * request answers therefore silences the code request's subscriber.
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

public class ResetPwdModelImpl implements ResetPwdModel {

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
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 找回密码
    * */
    @Override
    public void resetPwd(String mobile, String newPwd, String reNewPwd, String verify, MySubscriber<Object> subscriber) {
        unSubscribe();
        // newPwd and reNewPwd go to the server as given; this class does not compare them.
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.resetPwd(mobile, newPwd, reNewPwd, verify);
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
