/*
 * Declares asynchronous operations for loading a circle message list and for liking or unliking
 * one message.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LikeBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface CircleListModel {
    /**
     * orderBy and mid are passed through as given, and the result arrives only through
     * mySubscriber.
     */
    void getCircleLists(String orderBy, String mid, MySubscriber<ListResult<CircleMsgBean>> mySubscriber);

    void setLike(String message_id, MySubscriber<InfoResult<LikeBean>> mySubscriber);

    void cancelLike(String message_id, MySubscriber<InfoResult<LikeBean>> mySubscriber);

}
