/*
 * Loads the home page data and the banner list for a given code through RetrofitManager's API
 * service; ResultFunc unwraps each HttpResult and the subscriber runs on the main thread. Only the
 * banner request is kept in mSubscription, so a new getAdvList call or unSubscribe cancels a
 * banner request still pending, while the home data request is left to finish.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.HomeResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModelImpl implements HomeModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 首页数据
    * */
    @Override
    public void getHomeLists(MySubscriber<HomeResult> subscriber) {
        // Asked for at the same time as the other call of this model, so it neither cancels that request nor is cancelled by it.
        Observable<HttpResult<HomeResult>> observable =
                RetrofitManager.builder().apiService.getHomeLists();
        // The subscription is dropped here; unSubscribe has no handle on this request.
        observable.map(new ResultFunc<HomeResult>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 轮播图
    * */
    @Override
    public void getAdvList(String code, MySubscriber<ListResult<BannerBean>> subscriber) {
        // A second banner request replaces the first, so only the latest code's subscriber gets an
        // answer.
        unSubscribe();
        Observable<HttpResult<ListResult<BannerBean>>> observable =
                RetrofitManager.builder().apiService.getAdvList(code);
        mSubscription = observable.map(new ResultFunc<ListResult<BannerBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
