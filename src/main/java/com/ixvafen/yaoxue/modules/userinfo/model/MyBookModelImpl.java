/*
 * Fetches a member's book orders page by page, and one order's detail, through the shared Retrofit
 * service. Each method signs its parameters as alphabetical key=value pairs plus a fixed suffix
 * hashed by StringUtils.stringToMD5. It then cancels the request held in mSubscription, runs the
 * new one on an IO thread, unwraps the HttpResult with ResultFunc and delivers the payload on the
 * main thread. Calling either method therefore cancels any request still pending on this instance.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyBookBean;
import com.ixvafen.yaoxue.bean.MyBookDetailBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBookModelImpl implements MyBookModel {
    /**
     * Holds only the most recent request, which the next call cancels.
     */
    Subscription mSubscription;

    public void unSubscribe(){
        if (mSubscription!=null){
            if (!mSubscription.isUnsubscribed()){
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void getMyBook(String mid, String page, String token, MySubscriber<ListResult<MyBookBean>> subscriber) {
        // The page is signed under key "p": mid 7, page 2 and token abc give "mid=7&p=2&token=abc"
        // plus the suffix.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&p=" + page + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<ListResult<MyBookBean>>> observable = RetrofitManager.builder().apiService.getMyBook(mid, page, token, signature);
        mSubscription = observable.map(new ResultFunc<ListResult<MyBookBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getMyBookDetail(String mid, String order_no, String token, MySubscriber<InfoResult<MyBookDetailBean>> subscriber) {
        // Alphabetical order puts order_no between mid and token in the signed text.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&order_no=" + order_no + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<MyBookDetailBean>>> observable = RetrofitManager.builder().apiService.getMyBookDetail(mid, order_no, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<MyBookDetailBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
