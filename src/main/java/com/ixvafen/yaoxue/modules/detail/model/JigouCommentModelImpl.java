/*
 * Fetches one page of Jigou comments from the shared Retrofit API service and delivers it to the
 * caller's subscriber on the Android main thread. Only the latest request is tracked, and each new
 * call cancels the previous one first.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JigouCommentModelImpl implements JigouCommentModel {

    /**
     * The latest request's subscription, kept so that unSubscribe can cancel it.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        // Does nothing before the first request or once the request has finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 机构全部评论
    * */
    @Override
    public void getJigouComment(String id, String page, MySubscriber<ListResult<JigouCommentBean>> subscriber) {
        // Cancels the earlier request, so an older page cannot reach the subscriber after a newer
        // one has started.
        unSubscribe();
        Observable<HttpResult<ListResult<JigouCommentBean>>> observable =
                RetrofitManager.builder().apiService.getJigouComment(id, page);
        // ResultFunc turns each HttpResult into the payload type the subscriber expects. The
        // request runs on the io scheduler, and the results arrive on the main thread.
        mSubscription = observable.map(new ResultFunc<ListResult<JigouCommentBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
