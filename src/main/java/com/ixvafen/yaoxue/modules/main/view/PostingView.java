/*
 * Callback contract for a posting view: one call reports an uploaded image, and another reports
 * the id result of the finished post.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.bean.UploadResult;

public interface PostingView extends BaseView {
    void onUploadImageSuccess(UploadResult uploadResult);

    void onPostingSuccess(IdResultBean idResultBean);
}
