/*
 * Files a refund request for one order over the app's Retrofit API. It cancels this object's
 * earlier request, signs the parameters with an MD5 over "name=value" pairs in name order plus
 * "tkm", maps the HttpResult to its payload through ResultFunc, runs on the io scheduler and
 * delivers on the main thread.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundModelImpl implements RefundModel {

    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 申请退款
    * */
    @Override
    public void applyRefund(String content, String mid, String order_no, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // Only one refund request is kept; a second tap replaces the first one's delivery.
        unSubscribe();
        String encode_content = "";
        try {
            // The encoded reason feeds only the signature; the request sends the raw content, and
            // an empty string is used if encoding ever fails.
            encode_content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For content "x", mid 3, order "A1" and token t, the hashed text is
        // "content=x&mid=3&order_no=A1&token=ttkm".
        String signature = StringUtils.stringToMD5("content=" + encode_content + "&mid=" + mid + "&order_no=" + order_no + "&token=" + token + "tkm");
        Observable<HttpResult<InfoResult<IdResultBean>>> observable =
                RetrofitManager.builder().apiService.applyRefund(content, mid, order_no, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
