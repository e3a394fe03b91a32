/*
 * Fetches the course filter menu and filtered pages of the course list through RetrofitManager's
 * API service, unwrapping each HttpResult with ResultFunc and calling the subscriber on the main
 * thread. The list request is tracked in mSubscription and the menu request is not, so unSubscribe
 * and a new getCourseList can cancel only a pending list request.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.CourseBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuCourseResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindCourseModelImpl implements FindCourseModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 课程筛选菜单
    * */
    @Override
    public void getMunuList(MySubscriber<MenuCourseResult> subscriber) {
        // Asked for at the same time as the other call of this model, so it neither cancels that request nor is cancelled by it.
        Observable<HttpResult<MenuCourseResult>> observable =
                RetrofitManager.builder().apiService.getCourseMenu();
        // No Subscription is stored for the menu, so it runs until it finishes or its subscriber
        // unsubscribes.
        observable.map(new ResultFunc<MenuCourseResult>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 课程列表
    * */
    @Override
    public void getCourseList(String area_id, String street_id, String category_id, String order_by, String p, MySubscriber<ListResult<CourseBean>> subscriber) {
        // All five filters and the page number p go to the server as strings; a new call for, say,
        // page 2 cancels a page 1 request still in flight.
        unSubscribe();
        Observable<HttpResult<ListResult<CourseBean>>> observable =
                RetrofitManager.builder().apiService.getCourseList(area_id, street_id, category_id, order_by, p);
        mSubscription = observable.map(new ResultFunc<ListResult<CourseBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
