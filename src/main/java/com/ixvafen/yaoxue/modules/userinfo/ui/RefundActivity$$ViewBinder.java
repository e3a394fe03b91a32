/*
 * Wires RefundActivity's views once its layout is set. bind looks up the title bar, the reason
 * field and the confirm button by id, casts each into the target's field, and attaches the
 * button's click handler. unbind clears those fields again.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class RefundActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_refund_reason, "field 'etRefundReason'");
    target.etRefundReason = finder.castView(view, R.id.et_refund_reason, "field 'etRefundReason'");
    // This is a required lookup, so if the id is absent from the layout ButterKnife fails with
    // this description in its message.
    view = finder.findRequiredView(source, R.id.btn_refund_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_refund_confirm, "field 'btnConfirm'");
    // The debouncing listener drops taps fired in quick succession, so a rapid double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.etRefundReason = null;
    target.btnConfirm = null;
  }
}
