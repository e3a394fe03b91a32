/*
 * Loads a circle message's reply list, posts a reply, and likes or unlikes a reply through
 * RetrofitManager's apiService. Each method reads mid and token from the app's current user info
 * and signs its parameters with an MD5 over an alphabetically keyed query string plus a constant
 * suffix. It then builds the request observable, cancels the shared mSubscription and subscribes
 * the caller's MySubscriber. Responses are unwrapped by ResultFunc, fetched on the io scheduler
 * and delivered on the Android main thread, so a new call on the same instance cancels any reply
 * request still pending.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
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

public class CircleMsgModelImpl implements CircleMsgModel {

    /**
     * Handle of the latest request, shared by all four methods.
     */
    Subscription mSubscription;

    /**
     * Does nothing when no request was started or it has already ended.
     */
    public void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * 获取回复列表
     */
    @Override
    public void getComments(String message_id, MySubscriber<ListResult<CircleDetailCommentBean>> subscriber) {
        String mid = "";
        String token = "";
        // With no user info, mid and token are signed and sent as empty strings.
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();
        }
        // For message_id 5, mid 7 and token abc, the hashed text is message_id=5&mid=7&token=abc
        // followed by the constant suffix.
        String signature = StringUtils.stringToMD5("message_id=" + message_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<ListResult<CircleDetailCommentBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .getMessageReplyList(mid, message_id, token, signature);
        // The earlier request is cancelled only after the new observable exists and just before
        // the new subscription replaces the stored one.
        unSubscribe();
        mSubscription = observable
                .map(new ResultFunc<ListResult<CircleDetailCommentBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 提交评论
     */
    @Override
    public void postComment(String content, String message_id, MySubscriber<InfoResult<CommentResultBean>> subscriber) {
        String mid = "";
        String token = "";
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, empty content would be signed and sent.
        String contentEncode = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();

        }
        try {
            // The encoded form is what gets both signed and sent: content "a b&c" becomes a+b%26c.
            // A null content makes URLEncoder throw NullPointerException, which this catch does
            // not handle.
            contentEncode = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // content comes first because keys are kept in alphabetical order, as in the other
        // signatures.
        String signature = StringUtils.stringToMD5("content=" + contentEncode + "&message_id=" + message_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        unSubscribe();
        Observable<HttpResult<InfoResult<CommentResultBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .addMessageReply(contentEncode, message_id, mid, token, signature);
        // ResultFunc strips the HttpResult wrapper, so the subscriber receives
        // InfoResult<CommentResultBean>.
        mSubscription = observable
                .map(new ResultFunc<InfoResult<CommentResultBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 回复点赞
     */
    @Override
    public void getReplyLike(String message_reply_id, MySubscriber<InfoResult<CommentDoLikeBean>> subscriber) {
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();
        }
        // Signs message_reply_id instead of message_id, still with keys in alphabetical order.
        String signature = StringUtils.stringToMD5("message_reply_id=" + message_reply_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<InfoResult<CommentDoLikeBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .replyLike(mid, message_reply_id, token, signature);
        unSubscribe();
        mSubscription = observable
                .map(new ResultFunc<InfoResult<CommentDoLikeBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 取消回复点赞
     */
    @Override
    public void getCancelReplyLike(String message_reply_id, MySubscriber<InfoResult<CommentDoLikeBean>> subscriber) {
        String mid = "";
        String token = "";
        if (App.getInstance().getUserInfo() != null) {
            mid = App.getInstance().getUserInfo().getMid();
            token = App.getInstance().getUserInfo().getToken();

        }
        // Signs exactly as getReplyLike does; only the endpoint differs.
        String signature = StringUtils.stringToMD5("message_reply_id=" + message_reply_id + "&mid=" + mid + "&token=" + token + "YOUR_SIGN_SALT");
        Observable<HttpResult<InfoResult<CommentDoLikeBean>>> observable =
                RetrofitManager
                        .builder()
                        .apiService
                        .cancelReplyLike(mid, message_reply_id, token, signature);
        unSubscribe();
        mSubscription = observable
                .map(new ResultFunc<InfoResult<CommentDoLikeBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
