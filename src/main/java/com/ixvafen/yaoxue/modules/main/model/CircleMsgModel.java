/*
 * Declares the reply operations for a circle message: loading its replies, posting a reply, and
 * liking or unliking one reply, each answering through the MySubscriber passed in.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

/**
 * Listing and posting are keyed by message_id, while the two like methods take a message_reply_id.
 */
public interface CircleMsgModel {
    /**
     * 获取回复列表
     */
    void getComments(String message_id, MySubscriber<ListResult<CircleDetailCommentBean>> subscriber);

    /**
     * 提交评论
     */
    void postComment(String content, String message_id, MySubscriber<InfoResult<CommentResultBean>> subscriber);

    /**
     * 回复点赞
     */
    void getReplyLike(String message_reply_id, MySubscriber<InfoResult<CommentDoLikeBean>> subscriber);

    /**
     * 取消回复点赞
     */
    void getCancelReplyLike(String message_reply_id, MySubscriber<InfoResult<CommentDoLikeBean>> subscriber);

}
