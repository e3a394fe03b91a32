/*
 * Declares one paged fetch of comments for an id, taking the page as a string and returning a
 * ListResult.
 */
package com.ixvafen.yaoxue.modules.detail.model;

import com.ixvafen.yaoxue.bean.JigouCommentBean;
import com.ixvafen.yaoxue.bean.ListResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

public interface JigouCommentModel {

    void getJigouComment(String id, String page, MySubscriber<ListResult<JigouCommentBean>> subscriber);

}
