/*
 * Wires the course detail screen's views into the activity's fields and routes four of them to its
 * single click handler. bind looks up each view by id in source through the Finder, casts it to
 * the field's type and stores it on target. The buy button, the collect button, the check-map text
 * and the institution row also get a listener that forwards to target.onClick, which tells them
 * apart by view id. unbind nulls the same fourteen fields, so the activity must not use them after
 * that.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;

/**
 * T is bounded to CourseDetailActivity so this class, in the same package, can assign that
 * activity's package-private view fields directly.
 */
public class CourseDetailActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.detail.ui.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted description when the id is
   * absent from source, so binding stops at the first missing view and leaves the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_course_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_total_hour, "field 'tvTotalHour'");
    target.tvTotalHour = finder.castView(view, R.id.tv_course_detail_total_hour, "field 'tvTotalHour'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_consult_time, "field 'tvConsultTime'");
    target.tvConsultTime = finder.castView(view, R.id.tv_course_detail_consult_time, "field 'tvConsultTime'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_class_time, "field 'tvClassTime'");
    target.tvClassTime = finder.castView(view, R.id.tv_course_detail_class_time, "field 'tvClassTime'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_course_detail_price, "field 'tvPrice'");
    // The description names both the field and the method because this view feeds both; the same
    // pattern repeats for the other three clickable views.
    view = finder.findRequiredView(source, R.id.btn_course_detail_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_course_detail_buy, "field 'btnBuy'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the reset it
    // posts after the previous click has run, so near-simultaneous taps on these views reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_course_detail_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = finder.castView(view, R.id.btn_course_detail_collect, "field 'btnCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_detail_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_course_detail_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_course_detail_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_course_detail_check_map, "field 'tvCheckMap' and method 'onClick'");
    target.tvCheckMap = finder.castView(view, R.id.tv_course_detail_check_map, "field 'tvCheckMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_detail_jigou_name, "field 'tvJigouName'");
    target.tvJigouName = finder.castView(view, R.id.tv_course_detail_jigou_name, "field 'tvJigouName'");
    view = finder.findRequiredView(source, R.id.rl_course_detail_jigou, "field 'rlJigou' and method 'onClick'");
    target.rlJigou = finder.castView(view, R.id.rl_course_detail_jigou, "field 'rlJigou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on the views and still refer
   * to target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.carousel = null;
    target.tvName = null;
    target.tvTotalHour = null;
    target.tvConsultTime = null;
    target.tvClassTime = null;
    target.tvPrice = null;
    target.btnBuy = null;
    target.btnCollect = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvCheckMap = null;
    target.tvJigouName = null;
    target.rlJigou = null;
  }
}
