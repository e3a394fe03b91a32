/*
 * Sends discount requests through the shared Retrofit service and hands each parsed payload to the
 * caller's MySubscriber on the Android main thread. Both methods run the network call on the io
 * scheduler and store the resulting Subscription in one field. addDiscountOrder calls unSubscribe
 * before it starts, while getDiscount only replaces the field.
 */
package com.ixvafen.yaoxue.modules.pay.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.DiscountBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountModelImpl implements DiscountModel {

    /**
     * Handle of the latest request. Only one is tracked per instance, so a newer request replaces
     * the older handle.
     */
    Subscription mSubscription;

    /**
     * Cancels the tracked request only when one exists and is still live, so calling it with
     * nothing stored, or calling it twice, does nothing.
     */
    public void unSubscribe() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void getDiscount(String id, MySubscriber<InfoResult<DiscountBean>> subscriber) {
        Observable<HttpResult<InfoResult<DiscountBean>>> httpResultObservable = RetrofitManager.builder().apiService
                .getDiscount(id);
        mSubscription = httpResultObservable
                .map(new ResultFunc<InfoResult<DiscountBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addDiscountOrder(String id, String order_amount, MySubscriber<InfoResult<AddOrderResultBean>> subscriber) {
        // Cancels the request still tracked, so its result no longer reaches a subscriber once
        // this order starts.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo()!=null ) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        // The signed input is the pairs in key order id, mid, order_amount, token, followed by a
        // fixed suffix. For example, id 7, mid m1, amount 100 and token t1 give
        // id=7&mid=m1&order_amount=100&token=t1 and then the suffix. Without user info, mid and
        // token stay empty.
        String sb = "id=" + id +
                "&mid=" + mid +
                "&order_amount=" + order_amount +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<InfoResult<AddOrderResultBean>>> httpResultObservable = RetrofitManager.builder().apiService
                .addDiscountOrder(id, mid, order_amount, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<InfoResult<AddOrderResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
