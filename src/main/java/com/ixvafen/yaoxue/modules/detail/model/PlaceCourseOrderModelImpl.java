/*
 * Requests the default address for a mid and token, adding a signature hashed from those two
 * values, and delivers the result to the caller's subscriber on the Android main thread. Like the
 * other models, it tracks one request at a time and cancels the previous one before starting a new
 * one.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.AddressBean;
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

public class PlaceCourseOrderModelImpl implements PlaceCourseOrderModel {

    /**
     * The latest request's subscription, kept so that unSubscribe can cancel it.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 默认地址
    * */
    @Override
    public void getDefaultAddress(String mid, String token, MySubscriber<InfoResult<AddressBean>> subscriber) {
        unSubscribe();
        // The string hashed by StringUtils.stringToMD5 is "mid=" + mid + "&token=" + token with
        // "tkm" appended directly, with no separator. E.g. mid 7 and token abc give
        // "mid=7&token=abctkm".
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token + "tkm");
        Observable<HttpResult<InfoResult<AddressBean>>> observable =
                RetrofitManager.builder().apiService.getDefaultAddress(mid, token, signature);
        // ResultFunc unwraps the HttpResult into the InfoResult; the call runs on io and results
        // arrive on the main thread.
        mSubscription = observable.map(new ResultFunc<InfoResult<AddressBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
