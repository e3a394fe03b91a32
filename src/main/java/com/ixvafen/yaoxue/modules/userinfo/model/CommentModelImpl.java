/*
 * Sends a course comment and uploads comment images over the app's Retrofit API. Each call first
 * cancels the request this object still has running, then builds the request, maps its HttpResult
 * to the payload type through ResultFunc, and delivers it to the given subscriber. The request
 * runs on the io scheduler and results arrive on the main thread. The comment call is signed with
 * an MD5 over its parameters, while the upload is not signed.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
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

public class CommentModelImpl implements CommentModel {

    /**
     * This holds only the latest request. Both methods share it, so posting a comment cancels an
     * upload still in flight, and the other way round.
     */
    Subscription mSubscription;

    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /*
    * 发表评论
    * */
    @Override
    public void addComment(String content, String image, String mid, String order_no, String score, String token, MySubscriber<InfoResult<IdResultBean>> subscriber) {
        // This drops the earlier request's delivery, so a stale answer never reaches a newer
        // subscriber.
        unSubscribe();
        String encode_content = "";
        try {
            // The encoded form is used only inside the signature; the raw content is what gets
            // sent. Because UTF-8 is always supported, the empty fallback is never reached in
            // practice.
            encode_content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Parameters are joined in alphabetical order of their names, "tkm" is appended, and the
        // result is hashed. For example, content "a b" enters as
        // "content=a+b&image=...&token=Ttkm".
        String signature = StringUtils.stringToMD5("content=" + encode_content + "&image=" + image + "&mid=" + mid + "&order_no=" + order_no + "&score=" + score + "&token=" + token + "tkm");
        Observable<HttpResult<InfoResult<IdResultBean>>> observable =
                RetrofitManager.builder().apiService.addCourseComment(content, image, mid, order_no, score, token, signature);
        mSubscription = observable.map(new ResultFunc<InfoResult<IdResultBean>>())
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
        // The part is named "file" and carries the file's own name. The file must exist, because
        // its body is read when the request is sent.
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
