/*
 * Callback contract for a list view of circle messages, which receives the loaded message list and
 * the wrapped results of setting or cancelling a like.
 */
package com.ixvafen.yaoxue.modules.main.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.CircleMsgBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.LikeBean;

import java.util.List;

public interface CircleView extends BaseView {
    void doGetCircleListMsgSuccess(List<CircleMsgBean> list);

    void doSetLikeFeedback(InfoResult<LikeBean> likeBean);

    void doCancelLikeFeedback(InfoResult<LikeBean> likeBean);
}
