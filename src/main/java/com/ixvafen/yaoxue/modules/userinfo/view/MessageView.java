/*
 * A single success callback that receives the fetched messages as a list of MyMessageBean.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.MyMessageBean;

import java.util.List;

public interface MessageView extends BaseView {
    void onGetMessageListSuccess(List<MyMessageBean> messageBeans);
}
