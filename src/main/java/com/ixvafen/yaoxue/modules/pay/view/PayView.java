/*
 * Callbacks a payment screen receives with payment parameters, one for each order kind (book,
 * course, jigou discount) on each of the Alipay and WeChat Pay channels.
 */
package com.ixvafen.yaoxue.modules.pay.view;

import com.ixvafen.yaoxue.base.BaseView;
import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.WechatPayBean;

public interface PayView extends BaseView {
    void onBookAliPaySuccess(AliPayBean result);
    void onCourseAliPaySuccess(AliPayBean result);
    void onJigouDiscountAliPaySuccess(AliPayBean result);
    void onPostBookWechatPaySuccess(WechatPayBean result);
    void onPostCourseWechatPaySuccess(WechatPayBean result);
    void onPostJigouWechatPaySuccess(WechatPayBean result);
}
