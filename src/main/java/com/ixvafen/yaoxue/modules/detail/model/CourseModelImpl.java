/*
 * Implements CourseModel with the same pattern as the book model: each method builds an MD5
 * signature from its fields plus the "tkm" suffix and calls the matching apiService endpoint. It
 * maps the HttpResult through ResultFunc, subscribes on the io scheduler and delivers results on
 * the Android main thread. A single mSubscription field is shared by all methods, and each call
 * unsubscribes the previous request first, so starting one operation cancels any other still in
 * flight. Unlike the other methods, addCourseOrder reads mid and token from the App singleton
 * instead of taking them as arguments.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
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

public class CourseModelImpl implements CourseModel{

    Subscription mSubscription;

    /**
     * Cancels the stored request if it is still active; does nothing if none was made or it has
     * already completed.
     */
    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 课程详情
    * */
    @Override
    public void getCourseDetail(String id, String mid, String token, MySubscriber<InfoResult<CourseDetailBean>> subscriber) {
        // Signs "id=…&mid=…&token=…" with "tkm" appended right after the token; for example, id=5,
        // mid=7, token=abc hashes "id=5&mid=7&token=abctkm".
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid +"&token="+token+ "tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<CourseDetailBean>>> observable =
                RetrofitManager.builder().apiService.getCourseInfo(id,mid,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<CourseDetailBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 课程收藏
    * */
    @Override
    public void collectCourse(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        String signature = StringUtils.stringToMD5("id=" + id + "&mid=" + mid +"&token="+token+ "tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable =
                RetrofitManager.builder().apiService.collectCourse(id,mid,token,signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 取消课程/图书收藏
    * */
    @Override
    public void deleteCollect(String id, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // Sends the same deleteCollect request as BookModelImpl, so one endpoint serves both
        // courses and books.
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

    @Override
    public void addCourseOrder(String id, MySubscriber<InfoResult<AddOrderResultBean>> subscriber) {
        unSubscribe();
        String mid = "";
        String token = "";
        // Without user info, mid and token stay empty strings and the request is still signed and
        // sent; for example, id=9 then hashes "id=9&mid=&token=tkm".
        if (App.getInstance().getUserInfo()!=null){
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getToken();
        }
        String signature = StringUtils.stringToMD5("id=" + id+ "&mid=" + mid + "&token="+ token+"tkm");
        Observable<HttpResult<InfoResult<AddOrderResultBean>>> observable =
                RetrofitManager.builder().apiService.addCourseOrder(id,mid,token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<AddOrderResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
