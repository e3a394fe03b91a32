/*
 * Fetches a member's course orders page by page, and one course order's detail, through the shared
 * Retrofit service. Each method signs its parameters as alphabetical key=value pairs plus a fixed
 * suffix hashed by StringUtils.stringToMD5. It then cancels the request in mSubscription, runs the
 * new call on an IO thread, unwraps the HttpResult with ResultFunc and delivers the payload on the
 * main thread. Since both methods share the field, loading a detail cancels a list page still in
 * flight.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCourseModelImpl implements MyCourseModel {
    /**
     * Holds the latest request so that the next call or unSubscribe can cancel it.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void getMyCourse(String mid, String page, String token, MySubscriber<ListResult<MyCourseBean>> subscriber) {
        // The page is signed under key "p". For mid 7, page 3 and token abc, the signed text is
        // "mid=7&p=3&token=abc" plus the suffix.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&p=" + page + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<ListResult<MyCourseBean>>> observable = RetrofitManager.builder().apiService.getMyCourse(mid, page, token, signature);
        mSubscription = observable.map(new ResultFunc<ListResult<MyCourseBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    @Override
    public void getMyCourseDetail(String mid,String order_no, String token, MySubscriber<InfoResult<MyCourseDetailBean>> subscriber) {
        // Same form as the book detail signature: mid, order_no, token in alphabetical order, then
        // the suffix.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&order_no=" + order_no + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<MyCourseDetailBean>>> observable = RetrofitManager.builder().apiService.getMyCourseDetail(mid,order_no,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<MyCourseDetailBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
