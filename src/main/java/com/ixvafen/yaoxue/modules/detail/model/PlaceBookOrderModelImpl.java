/*
 * Implements PlaceBookOrderModel with RxJava over the Retrofit apiService. Each method MD5-signs
 * its fields in a fixed order ending in "tkm", maps the HttpResult through ResultFunc, works on
 * the io scheduler and delivers on the main thread. Both methods share one mSubscription and
 * cancel the previous request before starting, so the address lookup and the order request cannot
 * both be pending. addBookOrder takes mid and token from the App singleton.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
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

public class PlaceBookOrderModelImpl implements PlaceBookOrderModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void getDefaultAddress(String mid, String token, MySubscriber<InfoResult<AddressBean>> subscriber) {
        // Signs only mid and token; for example, mid=7, token=abc hashes "mid=7&token=abctkm".
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token + "tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<AddressBean>>> observable =
                RetrofitManager.builder().apiService.getDefaultAddress(mid, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<AddressBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addBookOrder(String address_id, String id, MySubscriber<InfoResult<AddOrderResultBean>> subscriber) {
        unSubscribe();
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        // The fields are signed in the fixed order address_id, id, mid, token, then "tkm". With no
        // user info, mid and token are empty, giving for example
        // "address_id=3&id=5&mid=&token=tkm".
        String signature = StringUtils.stringToMD5("address_id=" + address_id + "&id="+id + "&mid=" + mid + "&token=" + token + "tkm");
        Observable<HttpResult<InfoResult<AddOrderResultBean>>> observable =
                RetrofitManager.builder().apiService.addBookOrder(address_id,id,mid,token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<AddOrderResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
