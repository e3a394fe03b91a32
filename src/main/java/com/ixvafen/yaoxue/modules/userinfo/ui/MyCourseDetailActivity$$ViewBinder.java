/*
 * Fills the course detail screen's fields from the inflated layout: the title bar, the image
 * carousel, the text views for course and order data, the refund button and the refund-status
 * label. It also routes refund-button clicks to the activity's onClick, and unbind clears every
 * field it set.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyCourseDetailActivity$$ViewBinder<T extends MyCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is a required lookup by id, so a layout missing any of these ids makes binding fail,
   * with the field named in the message; castView then gives the field its declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_my_course_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_total_hour, "field 'tvTotalHour'");
    target.tvTotalHour = finder.castView(view, R.id.tv_my_course_detail_total_hour, "field 'tvTotalHour'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_consult_time, "field 'tvConsultTime'");
    target.tvConsultTime = finder.castView(view, R.id.tv_my_course_detail_consult_time, "field 'tvConsultTime'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_class_time, "field 'tvClassTime'");
    target.tvClassTime = finder.castView(view, R.id.tv_my_course_detail_class_time, "field 'tvClassTime'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_my_course_detail_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_my_course_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_my_course_detail_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_my_course_detail_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_ticket_number, "field 'tvTicketNumber'");
    target.tvTicketNumber = finder.castView(view, R.id.tv_my_course_detail_ticket_number, "field 'tvTicketNumber'");
    // The refund button is the only view that gets a listener, which is why its description names
    // both the field and the onClick method it serves.
    view = finder.findRequiredView(source, R.id.btn_my_course_detail_refund, "field 'btnRefund' and method 'onClick'");
    target.btnRefund = finder.castView(view, R.id.btn_my_course_detail_refund, "field 'btnRefund'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until a reset
    // posted to the main thread has run, so a quick double tap opens the refund screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, so the activity's switch on its id selects the refund case.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_course_detail_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_my_course_detail_refund_status, "field 'tvRefundStatus'");
  }

  /**
   * Setting the fields to null lets the views be collected after unbinding; the click listener
   * itself stays set on the button.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.carousel = null;
    target.tvName = null;
    target.tvTotalHour = null;
    target.tvConsultTime = null;
    target.tvClassTime = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.tvOrderStatus = null;
    target.tvIntro = null;
    target.tvTicketNumber = null;
    target.btnRefund = null;
    target.tvRefundStatus = null;
  }
}
