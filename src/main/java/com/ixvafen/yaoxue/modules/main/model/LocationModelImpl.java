/*
 * Looks up location data for a city name through RetrofitManager's API service and delivers the
 * unwrapped InfoResult to the subscriber on the main thread. A new lookup cancels one still
 * pending through mSubscription, and unSubscribe cancels it on demand.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LocationResultBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationModelImpl implements LocationModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 定位城市
    * */
    @Override
    public void getLocation(String city_name, MySubscriber<InfoResult<LocationResultBean>> subscriber) {
        unSubscribe();
        Observable<HttpResult<InfoResult<LocationResultBean>>> observable =
                RetrofitManager.builder().apiService.location(city_name);
        // Network work and cancellation run on the io scheduler; only the delivery is moved to the
        // main thread.
        mSubscription = observable.map(new ResultFunc<InfoResult<LocationResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
