/*
 * Sends circle-message list, like and unlike requests through RetrofitManager's apiService as
 * RxJava observables. Each response is unwrapped with ResultFunc and delivered to the caller's
 * MySubscriber on the Android main thread. All three methods share one mSubscription, and each
 * cancels whatever request is still pending before starting its own, so an instance keeps at most
 * one live subscription. setLike and cancelLike sign their parameters with an MD5 over a query
 * string whose keys are in a fixed order.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LikeBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleListModelImpl implements CircleListModel {

    /**
     * Handle of the latest request, replaced by every call and cancelled by unSubscribe.
     */
    Subscription mSubscription;

    /**
     * Calling it again, or before any request has started, does nothing because null and
     * already-unsubscribed handles are skipped.
     */
    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getCircleLists(String orderBy, String mid, MySubscriber<ListResult<CircleMsgBean>> mySubscriber) {
        // Cancels any earlier list or like request, so its results cannot reach a subscriber once
        // this newer request has started.
        unSubscribe();
        StringUtils.stringToMD5("");
        Observable<HttpResult<ListResult<CircleMsgBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .getCircleMessageList(mid, orderBy);
        // ResultFunc turns the HttpResult wrapper into the ListResult the subscriber expects. The
        // network call and its cancellation run on the io scheduler, and callbacks run on the main
        // thread.
        mSubscription = observable
                .map(new ResultFunc<ListResult<CircleMsgBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mySubscriber);

    }

    @Override
    public void setLike(String message_id, MySubscriber<InfoResult<LikeBean>> mySubscriber) {
        unSubscribe();
        String mid = "";
        String token = "";
        // Without user info, mid and token stay empty strings and are still signed and sent.
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();

        }
        // Keys are concatenated in alphabetical order and a constant suffix is appended before
        // hashing. For message_id 42, mid 7 and token abc, the hashed text is
        // message_id=42&mid=7&token=abc followed by that suffix, and any change to key order or
        // separators changes the signature.
        String signature = StringUtils.stringToMD5("message_id=" + message_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<InfoResult<LikeBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .setLikeMsg(mid, message_id, token, signature);
        mSubscription = observable
                .map(new ResultFunc<InfoResult<LikeBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mySubscriber);
    }

    @Override
    public void cancelLike(String message_id, MySubscriber<InfoResult<LikeBean>> mySubscriber) {
        unSubscribe();
        String mid = "";
        String token = "";
        // Uses the same user lookup and signature as setLike; only the endpoint differs.
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();

        }
        String signature = StringUtils.stringToMD5("message_id=" + message_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<InfoResult<LikeBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .cancelLikeMsg(mid, message_id, token, signature);
        mSubscription = observable
                .map(new ResultFunc<InfoResult<LikeBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mySubscriber);
    }
}
