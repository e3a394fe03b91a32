/*
 * Fills the thirteen view fields of a JigouCommentAdapter.ViewHolder from one inflated comment
 * row, and clears them again. bind looks up each field's view by its resource id in the source
 * view and casts it to the field's declared type. unbind sets the same thirteen fields back to
 * null. bind must run before the holder's fields are read, which the holder's constructor ensures
 * through ButterKnife.bind.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.CircleImageView;

/**
 * The type parameter lets the same binder serve the holder class or any subclass of it, since the
 * fields are set on T directly.
 */
public class JigouCommentAdapter$ViewHolder$$ViewBinder<T extends com.ixvafen.yaoxue.adapter.JigouCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row layout, and castView throws when
    // the view's type does not match the field. The quoted field name is the description used in
    // those error messages, so a layout missing any of these ids fails at bind time rather than
    // with a later null.
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_jigou_comment_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_jigou_comment_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_jigou_comment_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rating_bar_jigou_comment_star, "field 'ratingBarStar'");
    target.ratingBarStar = finder.castView(view, R.id.rating_bar_jigou_comment_star, "field 'ratingBarStar'");
    view = finder.findRequiredView(source, R.id.tv_jigou_comment_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_jigou_comment_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_jigou_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_jigou_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_jigou_comment_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_jigou_comment_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.iv_jigou_comment_image3, "field 'ivImage3'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image4, "field 'ivImage4'");
    target.ivImage4 = finder.castView(view, R.id.iv_jigou_comment_image4, "field 'ivImage4'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image5, "field 'ivImage5'");
    target.ivImage5 = finder.castView(view, R.id.iv_jigou_comment_image5, "field 'ivImage5'");
    view = finder.findRequiredView(source, R.id.iv_jigou_comment_image6, "field 'ivImage6'");
    target.ivImage6 = finder.castView(view, R.id.iv_jigou_comment_image6, "field 'ivImage6'");
    view = finder.findRequiredView(source, R.id.tv_jigou_comment_reply, "field 'tvCommentReply'");
    target.tvCommentReply = finder.castView(view, R.id.tv_jigou_comment_reply, "field 'tvCommentReply'");
    view = finder.findRequiredView(source, R.id.ll_jigou_comment_reply, "field 'llCommentReply'");
    target.llCommentReply = finder.castView(view, R.id.ll_jigou_comment_reply, "field 'llCommentReply'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views so the row can be
   * released; the fields must not be used again after this without a new bind.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.ratingBarStar = null;
    target.tvTime = null;
    target.tvCommentContent = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.ivImage6 = null;
    target.tvCommentReply = null;
    target.llCommentReply = null;
  }
}
