/*
 * Single success callback that delivers the loaded list of JigouCommentBean entries.
 */
package com.ixvafen.yaoxue.modules.detail.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.JigouCommentBean;

import java.util.List;

public interface JigouCommentView extends BaseView
{
	void onGetJigouCommentSuccess(List<JigouCommentBean> jigouCommentBeen);
}
