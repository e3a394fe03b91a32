/*
 * Connects the six views of a collected-course row to the fields of
 * CollectedCourseAdapter.ViewHolder, and later clears them. bind finds each view by id under the
 * source, casts it to the field type and assigns it. unbind nulls those fields. The holder's
 * constructor triggers this through ButterKnife.bind.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class CollectedCourseAdapter$ViewHolder$$ViewBinder<T extends CollectedCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_course_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_item_course_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_item_course_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_course_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_course_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_course_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_course_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_item_course_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
    target.tvTotalHours = finder.castView(view, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
    view = finder.findRequiredView(source, R.id.tv_item_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_item_delete, "field 'tvDelete'");
  }

  /**
   * Nulls each field bind assigned, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvTotalHours = null;
    target.tvDelete = null;
  }
}
