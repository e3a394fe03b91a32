/*
 * Fills the six view fields of a MyCourseAdapter.ViewHolder, including the comment Button, from a
 * course row layout, and clears them in unbind. ButterKnife.bind(holder, view) in the holder's
 * constructor locates this class by its name. Each view is found by resource id and cast to the
 * field's declared type, a Button for btnComment and TextView or ImageView for the rest.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class MyCourseAdapter$ViewHolder$$ViewBinder<T extends MyCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_course_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_item_course_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_item_course_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_course_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_course_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_course_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_course_is_use, "field 'tvIsUse'");
    target.tvIsUse = finder.castView(view, R.id.tv_item_course_is_use, "field 'tvIsUse'");
    // The quoted description names the field in the error raised when the id is missing or the
    // view cannot be cast to Button.
    view = finder.findRequiredView(source, R.id.btn_item_course_comment, "field 'btnComment'");
    target.btnComment = finder.castView(view, R.id.btn_item_course_comment, "field 'btnComment'");
    view = finder.findRequiredView(source, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
    target.tvTotalHours = finder.castView(view, R.id.tv_item_course_total_hours, "field 'tvTotalHours'");
  }

  /**
   * Clearing every field lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvIsUse = null;
    target.btnComment = null;
    target.tvTotalHours = null;
  }
}
