/*
 * Binds PaymentActivity's views and its pay button for ButterKnife. bind finds each required view
 * in source by id, casts it into the matching target field, and gives the pay button a click
 * listener that calls target.onClick. unbind nulls the same six fields, so the activity stops
 * holding the views. bind must run before any field is read, which PaymentActivity.onCreate does
 * right after setContentView.
 */
package com.ixvafen.yaoxue.modules.pay.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed id shows up at bind time naming the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_payment_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_payment_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_payment_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_payment_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_payment_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.rb_payment_alipay, "field 'rbAlipay'");
    target.rbAlipay = finder.castView(view, R.id.rb_payment_alipay, "field 'rbAlipay'");
    // The description names both the field and the method because this one view fills btnPay and
    // also carries the onClick handler.
    view = finder.findRequiredView(source, R.id.btn_payment_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_payment_pay, "field 'btnPay'");
    // The debouncing listener drops a quick second tap, so one tap sends one pay request.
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
    target.tvName = null;
    target.tvOrderNo = null;
    target.tvAmount = null;
    target.rbAlipay = null;
    target.btnPay = null;
  }
}
