/*
 * Declares the posting flow: uploading an image file and publishing a post with content, title and
 * image.
 */
package com.ixvafen.yaoxue.modules.main.model;

import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

import java.io.File;

/**
 * The two operations take the image in different forms: a File to upload and a String to post.
 */
public interface PostingModel {
    /**
     * Needs mid and token from the caller and answers with an IdResultBean.
     */
    void posting(String content, String image, String mid, String title, String token, MySubscriber<InfoResult<IdResultBean>> subscriber);

    /**
     * The upload result comes back as an UploadResult wrapped in InfoResult.
     */
    void uploadImage(File image, MySubscriber<InfoResult<UploadResult>> subscriber);


}
