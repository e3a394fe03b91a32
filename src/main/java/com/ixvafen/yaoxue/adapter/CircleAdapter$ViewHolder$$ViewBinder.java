/*
 * Binds the six views of a CircleAdapter row holder by id: the content image, the user avatar, and
 * the name, comment count, like count and content text. bind casts each found view to its field
 * type and fails if the layout lacks that id; unbind nulls all six so the holder drops its views.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.CircleImageView;

public class CircleAdapter$ViewHolder$$ViewBinder<T extends CircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_content, "field 'iv_content'");
    target.iv_content = finder.castView(view, R.id.iv_content, "field 'iv_content'");
    // The avatar field is a CircleImageView, so the layout view under this id must be of that type
    // for the cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num'");
    target.tv_comment_num = finder.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tv_zan_num'");
    target.tv_zan_num = finder.castView(view, R.id.tv_zan_num, "field 'tv_zan_num'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.iv_content = null;
    target.iv_user_head = null;
    target.tv_name = null;
    target.tv_comment_num = null;
    target.tv_zan_num = null;
    target.tv_content = null;
  }
}
