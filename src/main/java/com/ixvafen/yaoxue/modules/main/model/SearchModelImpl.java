/*
 * Runs keyword searches for institutions, courses and books, one page p at a time, through
 * RetrofitManager's API service and delivers each unwrapped ListResult on the main thread. All
 * three searches share mSubscription, and each cancels whatever request is pending before storing
 * its own. So only one search of any kind is live: switching from the institution search to the
 * course search before the first answers means the institution subscriber never hears back.
 * unSubscribe cancels the live search.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModelImpl implements SearchModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 搜索机构
    * */
    @Override
    public void getSearchList(String keyword, String p, MySubscriber<ListResult<InstitutionBean>> subscriber) {
        unSubscribe();
        Observable<HttpResult<ListResult<InstitutionBean>>> observable =
                RetrofitManager.builder().apiService.getSearchInfo(keyword, p);
        // Subscribing happens on the io scheduler, so the request leaves the calling thread at
        // once and the subscriber is later called on the main thread.
        mSubscription = observable.map(new ResultFunc<ListResult<InstitutionBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 搜索课程
    * */
    @Override
    public void getSearchKCList(String keyword, String p, MySubscriber<ListResult<CourseBean>> subscriber) {
        unSubscribe();
        Observable<HttpResult<ListResult<CourseBean>>> observable =
                RetrofitManager.builder().apiService.getSearchKCInfo(keyword, p);
        mSubscription = observable.map(new ResultFunc<ListResult<CourseBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 搜索图书
    * */
    @Override
    public void getSearchBookList(String keyword, String p, MySubscriber<ListResult<BookBean>> subscriber) {
        // Requesting page 2 while page 1 of the same search is pending cancels page 1.
        unSubscribe();
        Observable<HttpResult<ListResult<BookBean>>> observable =
                RetrofitManager.builder().apiService.getSearchBookInfo(keyword, p);
        mSubscription = observable.map(new ResultFunc<ListResult<BookBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
