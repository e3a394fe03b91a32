/*
 * Success callbacks for an image upload, which delivers an UploadResult, and for adding a comment,
 * which delivers an IdResultBean.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.UploadResult;

public interface CommentView extends BaseView {

    void onUploadImageSuccess(UploadResult resultBean);
    void onAddCommentSuccess(IdResultBean resultBean);
}
