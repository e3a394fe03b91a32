/*
 * Lists a member's collected books or collected courses page by page and deletes a collect entry.
 * Each method signs its parameters as alphabetical key=value pairs plus a fixed suffix hashed by
 * StringUtils.stringToMD5. It then cancels the request held in mSubscription, runs the new call on
 * an IO thread, unwraps the HttpResult with ResultFunc and delivers the payload on the main
 * thread. All three methods share that one field, so a delete started while a list is loading
 * cancels the list request.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.CollectedBookBean;
import com.ixvafen.yaoxue.bean.CollectedCourseBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectModelImpl implements MyCollectModel {
    /**
     * Shared by all three methods; unSubscribe cancels it if it is still running.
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
    public void getCollectedBook(String mid, String page, String token, MySubscriber<ListResult<CollectedBookBean>> subscriber) {
        // The page is signed under key "p". For mid 7, page 1 and token abc, the hashed text is
        // "mid=7&p=1&token=abc" plus the suffix.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&p=" + page + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<ListResult<CollectedBookBean>>> observable = RetrofitManager.builder().apiService.getCollectedBook(mid, page, token, signature);
        mSubscription = observable.map(new ResultFunc<ListResult<CollectedBookBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getCollectedCourse(String mid, String page, String token, MySubscriber<ListResult<CollectedCourseBean>> subscriber) {
        // The signed text has the same form as for collected books; only the endpoint and result
        // type differ.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&p=" + page + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<ListResult<CollectedCourseBean>>> observable = RetrofitManager.builder().apiService.getCollectedCourse(mid, page, token, signature);
        mSubscription = observable.map(new ResultFunc<ListResult<CollectedCourseBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void deleteCollect(String itemid, String mid, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // itemid is signed under the key "id", not "itemid", so "id=5&mid=7&token=abc" plus the
        // suffix for item 5.
        String signature = StringUtils.stringToMD5("id=" + itemid + "&mid=" + mid + "&token=" + token+"tkm");
        unSubscribe();
        Observable<HttpResult<InfoResult<IdResultBean>>> observable = RetrofitManager.builder().apiService.deleteCollect(itemid, mid, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
