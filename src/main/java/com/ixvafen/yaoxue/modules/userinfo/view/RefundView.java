/*
 * A parameterless callback signalling that a refund application succeeded.
 */
package com.ixvafen.yaoxue.modules.userinfo.view;

import com.ixvafen.yaoxue.base.BaseView;

public interface RefundView extends BaseView {

    void onApplyRefundSuccess();
}
