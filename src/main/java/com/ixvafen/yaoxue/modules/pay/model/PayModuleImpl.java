/*
 * Requests payment data for an order number from six endpoints, one for each order kind (course,
 * book, discount) and channel (WeChat or Alipay). Every method follows the same order: cancel the
 * request tracked in mSubscription, read mid and token from the App user session, sign mid,
 * order_no and token, call the endpoint, then map the HttpResult wrapper to its payload through
 * ResultFunc. The call runs on the io scheduler, and the payload reaches the caller's MySubscriber
 * on the Android main thread. Because all six methods share one subscription field, starting any
 * payment cancels an earlier one from the same instance that is still pending.
 */
package com.ixvafen.yaoxue.modules.pay.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.WechatPayBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayModuleImpl implements PayModule {
    /**
     * Null until the first payment call. After that it refers to the latest request, even once
     * that request has finished.
     */
    Subscription mSubscription;

    /**
     * Cancels the tracked request only when one exists and is still live, so repeated calls are
     * harmless.
     */
    public void unSubscribe() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void courseWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber) {
        // Cancelling first keeps a stale earlier payment response from reaching its subscriber
        // once a new payment begins.
        unSubscribe();
        String mid = "";
        String token = "";
        // Without user info, mid and token both stay empty and the request is still sent, signed
        // over the empty values.
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        // The signed input is mid, order_no and token joined as query pairs, followed by a fixed
        // suffix. For mid m1, order_no A100 and token t1 it is mid=m1&order_no=A100&token=t1 and
        // then the suffix. Any change to the order, the separators or the suffix changes the
        // digest.
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        // The signature is passed as the last argument, after the three plain values it covers.
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<InfoResult<WechatPayBean>>> httpResultObservable = RetrofitManager.builder().apiService
                .courseWechatPay(mid, order_no, token, signature);
        // ResultFunc turns each HttpResult into its InfoResult payload. The work subscribes and
        // unsubscribes on io, and results are observed on the main thread so the subscriber can
        // update views.
        mSubscription = httpResultObservable
                .map(new ResultFunc<InfoResult<WechatPayBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void bookWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber) {
        // Same flow as courseWechatPay, with the same signed fields; only the endpoint differs,
        // bookWechatPay.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<InfoResult<WechatPayBean>>> httpResultObservable = RetrofitManager.builder().apiService
                .bookWechatPay(mid, order_no, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<InfoResult<WechatPayBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void discountWechatPay(String order_no, MySubscriber<InfoResult<WechatPayBean>> subscriber) {
        // Same flow again, sent to discountWechatPay with the same mid, order_no and token
        // signature.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<InfoResult<WechatPayBean>>> httpResultObservable = RetrofitManager.builder().apiService
                .discountWechatPay(mid, order_no, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<InfoResult<WechatPayBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void courseAliPay(String order_no, MySubscriber<AliPayBean> subscriber) {
        // The Alipay flow matches the WeChat one, but the payload mapped out of HttpResult is a
        // bare AliPayBean rather than an InfoResult.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<AliPayBean>> httpResultObservable = RetrofitManager.builder().apiService
                .courseAliPay(mid, order_no, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<AliPayBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    @Override
    public void bookAliPay(String order_no, MySubscriber<AliPayBean> subscriber) {
        // Book Alipay payment: the same signed fields, sent to the bookAlipayPay endpoint.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<AliPayBean>> httpResultObservable = RetrofitManager.builder().apiService
                .bookAlipayPay(mid, order_no, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<AliPayBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void discountAliPay(String order_no, MySubscriber<AliPayBean> subscriber) {
        // Discount Alipay payment: the same signed fields, sent to the discountAlipayPay endpoint.
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String sb = "mid=" + mid +
                "&order_no=" + order_no +
                "&token=" + token +
                "YOUR_SIGN_SALT";
        String signature = StringUtils.stringToMD5(sb);
        Observable<HttpResult<AliPayBean>> httpResultObservable = RetrofitManager.builder().apiService
                .discountAlipayPay(mid, order_no, token, signature);
        mSubscription = httpResultObservable
                .map(new ResultFunc<AliPayBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
