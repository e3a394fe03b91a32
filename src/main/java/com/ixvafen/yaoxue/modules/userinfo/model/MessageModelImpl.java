/*
 * Fetches the member's message list over the app's Retrofit API. It cancels this object's earlier
 * request, signs mid and token with an MD5 of "mid=...&token=..." plus "tkm", maps the HttpResult
 * to its ListResult payload through ResultFunc, runs on the io scheduler and delivers on the main
 * thread.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.bean.MyMessageBean;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageModelImpl implements MessageModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 我的消息
    * */
    @Override
    public void getMessageList(String mid, String token, MySubscriber<ListResult<MyMessageBean>> subscriber) {
        // A refresh started before the last answer arrives replaces it, so only the newest
        // subscriber gets rows.
        unSubscribe();
        // There is no separator before "tkm". For mid "7" and token "k", the hashed text is
        // "mid=7&token=ktkm".
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token + "tkm");
        Observable<HttpResult<ListResult<MyMessageBean>>> observable =
                RetrofitManager.builder().apiService.getMessageList(mid, token, signature);
        mSubscription = observable.map(new ResultFunc<ListResult<MyMessageBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
