/*
 * Wires a row holder of the image picker grid to its views: bind looks up the add-image and delete
 * views by id and casts them into the holder, and unbind nulls both fields.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class AddCommentImageAdapter$ViewHolder$$ViewBinder<T extends AddCommentImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the failure ButterKnife raises when this id is absent.
    view = finder.findRequiredView(source, R.id.iv_item_post_add, "field 'ivPostImg'");
    target.ivPostImg = finder.castView(view, R.id.iv_item_post_add, "field 'ivPostImg'");
    view = finder.findRequiredView(source, R.id.iv_item_post_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_item_post_del, "field 'ivDel'");
  }

  @Override
  public void unbind(T target) {
    target.ivPostImg = null;
    target.ivDel = null;
  }
}
