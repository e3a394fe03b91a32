/*
 * A single success callback for submitting feedback, which receives an IdResultBean.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.IdResultBean;

public interface FeedBackView extends BaseView {
    void onFeedBackSuccess(IdResultBean result);
}
