/*
 * Sends a signed logout request for a member id and token, delivering the unwrapped result on the
 * main thread; a new call or unSubscribe cancels one still pending.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyModelImpl implements MyModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 退出登录
    * */
    @Override
    public void logout(String mid, String token, MySubscriber<Object> subscriber) {
        unSubscribe();
        // The signature is stringToMD5 of the parameters as name=value pairs joined by & with a
        // fixed suffix appended; mid 7 and token ab hash "mid=7&token=ab" plus that suffix.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.logout(mid, token, signature);
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
