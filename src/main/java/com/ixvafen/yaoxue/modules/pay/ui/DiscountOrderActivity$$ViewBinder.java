/*
 * Binds DiscountOrderActivity's five view fields to their layout ids, wires the confirm button's
 * clicks to the activity's onClick, and clears those fields again on unbind.
 */
package com.ixvafen.yaoxue.modules.pay.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class DiscountOrderActivity$$ViewBinder<T extends DiscountOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the quoted field description when the id is
    // absent from source; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_discount_order_pay, "field 'etPay'");
    target.etPay = finder.castView(view, R.id.et_discount_order_pay, "field 'etPay'");
    view = finder.findRequiredView(source, R.id.tv_discount_order_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount_order_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_discount_order_actual_pay, "field 'tvActualPay'");
    target.tvActualPay = finder.castView(view, R.id.tv_discount_order_actual_pay, "field 'tvActualPay'");
    view = finder.findRequiredView(source, R.id.btn_discount_order_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_discount_order_confirm, "field 'btnConfirm'");
    // The debouncing listener drops rapid repeat taps, so a single press reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released; after unbind, the activity must not touch
    // them.
    target.mTitleBar = null;
    target.etPay = null;
    target.tvDiscount = null;
    target.tvActualPay = null;
    target.btnConfirm = null;
  }
}
