/*
 * Success callbacks that deliver a MemberInfoBean, an UploadResult from an image upload, and a
 * completion signal carrying no data.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.MemberInfoBean;
import com.ixvafen.yaoxue.bean.UploadResult;

public interface CompleteView extends BaseView {
    void onGetMemberInfoSuccess(MemberInfoBean memberInfoBean);
    void onCompleteInfoSuccess();

    void onUploadImageSuccess(UploadResult resultBean);
}
