/*
 * Loads the institution filter menu and the institution list from the app's API. Both requests go
 * through ResultFunc, run on an io thread and reach their subscriber on the main thread. Only the
 * list request is tracked in mSubscription, so a new list request or unSubscribe cancels the one
 * still pending. The menu request is never cancelled here.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.InstitutionBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearByModelImpl implements NearByModel {

    /**
     * The latest list request only; null until the first getInstList.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        // Skips when no list request was made yet, or when it has already finished or been
        // cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 机构筛选菜单
    * */
    @Override
    public void getMunuList(MySubscriber<MenuResult> subscriber) {
        // Asked for at the same time as the other call of this model, so it neither cancels that request nor is cancelled by it.
        Observable<HttpResult<MenuResult>> observable =
                RetrofitManager.builder().apiService.getJigouMenu();
        // observeOn hands results to the subscriber on the main thread, so it may update views.
        observable.map(new ResultFunc<MenuResult>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 机构列表
    * */
    @Override
    public void getInstList(String area_id, String street_id, String category_id, String order_by, String lng,
                            String lat, String p, MySubscriber<ListResult<InstitutionBean>> subscriber) {
        // Cancels the earlier list request, so a slow older filter or page cannot arrive after
        // this one.
        unSubscribe();
        Observable<HttpResult<ListResult<InstitutionBean>>> observable =
                RetrofitManager.builder().apiService.getInstList(area_id, street_id, category_id, order_by, lng, lat, p);
        // Kept so that the next getInstList or unSubscribe can cancel this request.
        mSubscription = observable.map(new ResultFunc<ListResult<InstitutionBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
