/*
 * Connects the five views of a course row to the fields of CourseAdapter.ViewHolder, and later
 * clears them. bind finds each view under the source by id, casts it to the field type and assigns
 * it. unbind nulls the same fields. The holder's constructor starts this through ButterKnife.bind.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_course_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_item_course_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_item_course_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_course_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_course_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_course_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_course_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_item_course_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
    target.tvTotalHours = finder.castView(view, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
  }

  /**
   * Sets each field that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvTotalHours = null;
  }
}
