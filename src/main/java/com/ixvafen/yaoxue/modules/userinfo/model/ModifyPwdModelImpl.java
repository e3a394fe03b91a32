/*
 * Requests an SMS code and changes the member's password over the app's Retrofit API. Both calls
 * share one subscription, cancel the other's request still running, map the HttpResult to its
 * payload through ResultFunc, run on the io scheduler and deliver on the main thread. Only the
 * password change is signed, with an MD5 over its parameters plus "tkm".
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPwdModelImpl implements ModifyPwdModel {

    /**
     * Because both methods share this, submitting the new password cancels a code request that has
     * not answered yet.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 获取验证码
    * */
    @Override
    public void getCode(String mobile, String isFindPwd, MySubscriber<Object> subscriber) {
        unSubscribe();
        // The code request sends mobile and isFindPwd as given, with no token and no signature.
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.getCode(mobile, isFindPwd);
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 修改密码
    * */
    @Override
    public void modifyPwd(String mid, String newPwd, String reNewPwd, String verify, String token, MySubscriber<Object> subscriber) {
        unSubscribe();
        // Names are joined in alphabetical order (mid, newPwd, reNewPwd, token, verify), so verify
        // comes after token even though it precedes it in the argument list.
        String signature = StringUtils.stringToMD5("mid=" + mid + "&newPwd=" + newPwd + "&reNewPwd=" + reNewPwd + "&token=" + token + "&verify=" + verify + "tkm");
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.modifyPwd(mid, newPwd, reNewPwd, verify, token, signature);
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
