/*
 * Binds the seven views of a BookAdapter row holder: the cover image, the name, publisher, author
 * and price text, and the delete and collected-time views. bind looks each one up by id and fails
 * if the layout lacks it; unbind nulls every field so the holder releases the row.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class BookAdapter$ViewHolder$$ViewBinder<T extends BookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // The delete and collected-time fields are plain View, so the found view is stored without
    // castView. The other five are cast to their declared ImageView or TextView types.
    view = finder.findRequiredView(source, R.id.tv_item_book_delete, "field 'tv_item_book_delete'");
    target.tv_item_book_delete = view;
    view = finder.findRequiredView(source, R.id.tv_item_book_collected_time, "field 'tv_item_book_collected_time'");
    target.tv_item_book_collected_time = view;
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPublish = null;
    target.tvAuthor = null;
    target.tvPrice = null;
    target.tv_item_book_delete = null;
    target.tv_item_book_collected_time = null;
  }
}
