/*
 * Asynchronous calls for posting an order comment with a score and image, and for uploading an
 * image file.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

import java.io.File;

public interface CommentModel {

    void addComment(String content, String image, String mid, String order_no, String score, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);


    /**
     * Unlike addComment, this takes no member id or token.
     */
    void uploadImage(File file, MySubscriber<InfoResult<UploadResult>> subscriber);
}
