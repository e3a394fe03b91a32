/*
 * Fetches the book filter menu and pages of the book list through RetrofitManager's API service,
 * with results unwrapped by ResultFunc and delivered on the main thread. Only the list request is
 * stored in mSubscription. Each getBookList call cancels the previous list request, and
 * unSubscribe cancels the latest one but leaves a menu request alone.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.BookBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MenuBookResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindBookModelImpl implements FindBookModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 图书筛选菜单
    * */
    @Override
    public void getMunuList(MySubscriber<MenuBookResult> subscriber) {
        // Asked for at the same time as the other call of this model, so it neither cancels that request nor is cancelled by it.
        Observable<HttpResult<MenuBookResult>> observable =
                RetrofitManager.builder().apiService.getBookMenu();
        // The Subscription returned here is not kept, so only the subscriber can stop this
        // request.
        observable.map(new ResultFunc<MenuBookResult>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 图书列表
    * */
    @Override
    public void getBookList(String category_id, String order_by, String p, MySubscriber<ListResult<BookBean>> subscriber) {
        // Asking for another page or filter cancels the older list request, so a slow earlier page
        // can't arrive after a newer one.
        unSubscribe();
        Observable<HttpResult<ListResult<BookBean>>> observable =
                RetrofitManager.builder().apiService.getBookList(category_id, order_by, p);
        mSubscription = observable.map(new ResultFunc<ListResult<BookBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
