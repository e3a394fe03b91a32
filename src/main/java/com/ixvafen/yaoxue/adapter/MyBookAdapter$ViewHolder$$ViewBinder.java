/*
 * Fills the five view fields of a MyBookAdapter.ViewHolder from a book row layout, and clears them
 * again in unbind. ButterKnife.bind(holder, view) in the holder's constructor finds this class by
 * its name and calls bind. Each field is looked up by its resource id and cast to its declared
 * type.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class MyBookAdapter$ViewHolder$$ViewBinder<T extends MyBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name goes
    // into that error message, so every id below must exist in the layout.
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
  }

  /**
   * Nulling the fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPublish = null;
    target.tvAuthor = null;
    target.tvPrice = null;
  }
}
