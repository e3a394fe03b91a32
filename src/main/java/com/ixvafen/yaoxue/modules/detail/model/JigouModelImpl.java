/*
 * Runs three Jigou detail requests: the info, one page of comments, and one page of courses. Each
 * is built on the shared Retrofit API service and delivered to the caller's subscriber on the
 * Android main thread. All three share one mSubscription, so starting any of them cancels
 * whichever is still running, even one of another kind. At most one request per instance is in
 * flight.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.JigouInfoBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JigouModelImpl implements JigouModel {

    /**
     * Shared by all three requests; only the most recent one can be cancelled.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        // Does nothing before the first request or once the request has finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 机构详情
    * */
    @Override
    public void getJigouInfo(String id, MySubscriber<InfoResult<JigouInfoBean>> subscriber) {
        // A new info request cancels a pending comment or course request too.
        unSubscribe();
        Observable<HttpResult<InfoResult<JigouInfoBean>>> observable =
                RetrofitManager.builder().apiService.getJigouInfo(id);
        // ResultFunc unwraps HttpResult into the payload; network work runs on io and results
        // arrive on the main thread.
        mSubscription = observable.map(new ResultFunc<InfoResult<JigouInfoBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 机构评论
    * */
    @Override
    public void getJigouComment(String id, String page, MySubscriber<ListResult<JigouCommentBean>> subscriber) {
        // Fetching comments cancels any pending info or course request.
        unSubscribe();
        Observable<HttpResult<ListResult<JigouCommentBean>>> observable =
                RetrofitManager.builder().apiService.getJigouComment(id, page);
        mSubscription = observable.map(new ResultFunc<ListResult<JigouCommentBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 机构课程
    * */
    @Override
    public void getJigouCourse(String id, String page, MySubscriber<ListResult<CourseBean>> subscriber) {
        // Fetching courses cancels any pending info or comment request.
        unSubscribe();
        Observable<HttpResult<ListResult<CourseBean>>> observable =
                RetrofitManager.builder().apiService.getJigouCourse(id, page);
        mSubscription = observable.map(new ResultFunc<ListResult<CourseBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
