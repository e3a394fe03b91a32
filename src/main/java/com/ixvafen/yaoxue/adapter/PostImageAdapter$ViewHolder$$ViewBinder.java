/*
 * Binds the image and delete-icon fields of a PostImageAdapter.ViewHolder by resource id, and
 * clears both again in unbind.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class PostImageAdapter$ViewHolder$$ViewBinder<T extends PostImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_post_add, "field 'ivPostImg'");
    target.ivPostImg = finder.castView(view, R.id.iv_item_post_add, "field 'ivPostImg'");
    view = finder.findRequiredView(source, R.id.iv_item_post_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_item_post_del, "field 'ivDel'");
  }

  @Override public void unbind(T target) {
    target.ivPostImg = null;
    target.ivDel = null;
  }
}
