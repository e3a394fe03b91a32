/*
 * Fills the six view fields of an OrderBookAdapter.ViewHolder from an order book row layout, and
 * clears them in unbind. ButterKnife.bind(holder, view) in the holder's constructor finds this
 * class by its name. Each view is looked up by resource id and cast to its field's type.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class OrderBookAdapter$ViewHolder$$ViewBinder<T extends OrderBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when an id is missing from the layout, so all
    // six ids must be present in it.
    view = finder.findRequiredView(source, R.id.iv_item_order_book_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_item_order_book_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_item_order_book_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_item_order_book_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_order_book_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_item_order_book_publish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tv_item_order_book_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_item_order_book_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_item_order_book_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_item_order_book_price, "field 'tvPrice'");
    // The quantity view is bound the same way as the others, so its id must also exist in the row
    // layout.
    view = finder.findRequiredView(source, R.id.tv_item_order_book_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_item_order_book_quantity, "field 'tvQuantity'");
  }

  /**
   * Nulling the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvPublish = null;
    target.tvAuthor = null;
    target.tvPrice = null;
    target.tvQuantity = null;
  }
}
