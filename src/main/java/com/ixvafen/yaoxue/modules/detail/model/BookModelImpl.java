/*
 * Implements BookModel by calling the Retrofit apiService from RetrofitManager and delivering
 * results through RxJava. Each method signs its arguments with MD5 over a fixed string layout,
 * maps the HttpResult through ResultFunc, runs the request on the io scheduler and delivers
 * results to the subscriber on the Android main thread. One mSubscription field holds the latest
 * request, and every call cancels the previous one first, so only the newest request reaches its
 * subscriber.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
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

public class BookModelImpl implements BookModel{

    Subscription mSubscription;

    /**
     * Cancels the stored request if it is still active; does nothing when no request was made or
     * it has already finished.
     */
    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 图书详情
    * */
    @Override
    public void getBookDetail(String id, String mid, String token, MySubscriber<InfoResult<BookDetailBean>> subscriber) {
        unSubscribe();
        // The signature input lists the fields in fixed order, with "tkm" appended directly after
        // the token and no separator; for example, id=5, mid=7, token=abc hashes
        // "id=5&mid=7&token=abctkm".
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid +"&token="+token+ "tkm");
        Observable<HttpResult<InfoResult<BookDetailBean>>> observable =
                RetrofitManager.builder().apiService.getBookInfo(id,mid,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<BookDetailBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 图书收藏
    * */
    @Override
    public void collectBook(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // Uses the same id, mid and token signature layout as getBookDetail.
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid +"&token="+token+ "tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable =
                RetrofitManager.builder().apiService.collectBook(id,mid,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 取消收藏
    * */
    @Override
    public void deleteCollect(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // Calls the same deleteCollect endpoint that CourseModelImpl uses, with the identical
        // signature layout.
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid +"&token="+token+ "tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable =
                RetrofitManager.builder().apiService.deleteCollect(id,mid,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
