/*
 * Connects the seven views of a collected-book row to the fields of
 * CollectedBookAdapter.ViewHolder, and later clears them again. bind looks up each view by its id
 * under the source, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null. ButterKnife runs bind when the holder's constructor calls
 * ButterKnife.bind(this, view).
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class CollectedBookAdapter$ViewHolder$$ViewBinder<T extends CollectedBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_book_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_item_book_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_item_book_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_book_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_book_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_item_book_publish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tv_item_book_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_item_book_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_item_book_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_book_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_book_collected_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_item_book_collected_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_item_book_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_item_book_delete, "field 'tvDelete'");
  }

  /**
   * Clears every field that bind set, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPublish = null;
    target.tvAuthor = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
