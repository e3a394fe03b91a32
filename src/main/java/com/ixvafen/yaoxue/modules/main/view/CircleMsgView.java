/*
 * Callback contract for a message-detail view, with one success hook each for loading comments,
 * liking a reply, unliking a reply, and posting a comment.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.CircleDetailCommentBean;
import com.ixvafen.yaoxue.bean.CommentDoLikeBean;
import com.ixvafen.yaoxue.bean.CommentResultBean;

import java.util.List;

public interface CircleMsgView extends BaseView {
    void getCommentSuccess(List<CircleDetailCommentBean> commentResultBean);

    void replyLikeSuccess(CommentDoLikeBean commentDoLikeBean);

    /**
     * Like and unlike both deliver a CommentDoLikeBean, so the implementation tells them apart
     * only by which method is called.
     */
    void cancelReplyLikeSuccess(CommentDoLikeBean commentDoLikeBean);

    void postCommentSuccess(CommentResultBean commentResultBean);
}
