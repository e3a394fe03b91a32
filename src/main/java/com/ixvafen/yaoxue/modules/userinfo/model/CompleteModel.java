/*
 * Asynchronous calls for reading a member's profile, submitting head image, nickname and sex, and
 * uploading an image file. Each call delivers its result to a MySubscriber; completeInfo's result
 * is untyped.
 */
package com.ixvafen.yaoxue.modules.userinfo.model;

import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.UploadResult;
import com.ixvafen.yaoxue.common.http.MySubscriber;

import java.io.File;

public interface CompleteModel {

    void getMemberInfo(String mid, String token, MySubscriber<InfoResult<MemberInfoBean>> subscriber);

    void completeInfo(String head_img, String mid, String nickname, String sex, String token, MySubscriber<Object> subscriber);

    void uploadImage(File image, MySubscriber<InfoResult<UploadResult>> subscriber);
}
