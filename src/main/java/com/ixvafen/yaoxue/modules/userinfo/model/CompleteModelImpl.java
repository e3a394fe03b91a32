/*
 * Loads and saves the member's profile and uploads a profile image over the app's Retrofit API.
 * All three calls share one subscription: each call cancels the previous one, builds the request,
 * maps the HttpResult to its payload through ResultFunc, runs it on the io scheduler and delivers
 * it on the main thread. The profile read and save are signed with an MD5 over their parameters
 * plus "tkm"; the upload is not signed.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.HttpResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.common.http.ResultFunc;
import com.ixvafen.yaoxue.common.http.RetrofitManager;
import com.ixvafen.yaoxue.common.utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompleteModelImpl implements CompleteModel {

    /**
     * This holds only the latest request, so calling one method cancels any of the other two still
     * running.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 会员资料
    * */
    @Override
    public void getMemberInfo(String mid, String token, MySubscriber<InfoResult<MemberInfoBean>> subscriber) {
        // If this cancels a pending request, that request's subscriber receives nothing.
        unSubscribe();
        // For mid "12" and token "abc", the hashed text is "mid=12&token=abctkm".
        String signature = StringUtils.stringToMD5("mid=" + mid + "&token=" + token + "tkm");
        Observable<HttpResult<InfoResult<MemberInfoBean>>> observable =
                RetrofitManager.builder().apiService.getMemberInfo(mid, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<MemberInfoBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 完善资料
    * */
    @Override
    public void completeInfo(String head_img, String mid, String nickname, String sex, String token, MySubscriber<Object> subscriber) {
        unSubscribe();
        String encode_nickname = "";
        try {
            // Only the signature uses the encoded nickname; the raw nickname is what the request
            // sends.
            encode_nickname = URLEncoder.encode(nickname, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The names stay in alphabetical order, head_img through token, with "tkm" appended after
        // the token value and no separator.
        String signature = StringUtils.stringToMD5("head_img=" + head_img + "&mid=" + mid + "&nickname=" + encode_nickname + "&sex=" + sex + "&token=" + token + "tkm");
        Observable<HttpResult<Object>> observable =
                RetrofitManager.builder().apiService.completeInfo(head_img, mid, nickname, sex, token, signature);
        // The save answer is typed as Object, so the subscriber gets whatever payload ResultFunc
        // yields without a fixed shape.
        mSubscription = observable.map(new ResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 上传图片
    * */
    @Override
    public void uploadImage(File file, MySubscriber<InfoResult<UploadResult>> subscriber) {
        unSubscribe();
        // The upload is built exactly as in the comment model: a part named "file" with the file's
        // own name and no signature.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        Observable<HttpResult<InfoResult<UploadResult>>> observable =
                RetrofitManager.builder().apiService.uploadImage(part);
        mSubscription = observable.map(new ResultFunc<InfoResult<UploadResult>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
