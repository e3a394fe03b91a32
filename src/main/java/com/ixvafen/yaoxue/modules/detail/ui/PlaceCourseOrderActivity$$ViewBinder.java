/*
 * Connects PlaceCourseOrderActivity's annotated fields to views found in the given source. bind
 * looks up each id with findRequiredView and casts it into the matching field. For the pay button
 * and the address row it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls the same eight fields so the activity no longer holds its views.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class PlaceCourseOrderActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.detail.ui.PlaceCourseOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout that lacks any of these ids fails the whole
    // bind; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_place_course_order_pay, "field 'btnOrderPay' and method 'onClick'");
    target.btnOrderPay = finder.castView(view, R.id.btn_place_course_order_pay, "field 'btnOrderPay'");
    // The listener goes on the same view object that was just cast into btnOrderPay, so a tap
    // reaches target.onClick with that view, and its id selects the case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_place_course_order_pay_sum, "field 'tvPaySum'");
    target.tvPaySum = finder.castView(view, R.id.tv_place_course_order_pay_sum, "field 'tvPaySum'");
    view = finder.findRequiredView(source, R.id.tv_place_course_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_place_course_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_place_course_order_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_place_course_order_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_place_course_order_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_place_course_order_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_place_course_order_address_info, "field 'rlAddressInfo' and method 'onClick'");
    target.rlAddressInfo = finder.castView(view, R.id.rl_place_course_order_address_info, "field 'rlAddressInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_place_course_order, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_place_course_order, "field 'lvCourse'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.mTitleBar = null;
    target.btnOrderPay = null;
    target.tvPaySum = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.rlAddressInfo = null;
    target.lvCourse = null;
  }
}
