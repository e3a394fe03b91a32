/*
 * Binds the nine views of a CircleMsgCommentAdapter row holder by id: the avatar, user name, floor
 * number, comment time, like count, comment content, the other-review container and its text, and
 * the review button. bind looks each one up in order, fails on the first id the layout lacks, and
 * casts it to the field's type. unbind nulls all nine so the holder releases the row.
 */
package com.ixvafen.yaoxue.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.CircleImageView;

public class CircleMsgCommentAdapter$ViewHolder$$ViewBinder<T extends CircleMsgCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The circle post rows use the same iv_user_head and tv_zan_num ids, but here they are
    // resolved within the comment item view passed as source, so the two layouts don't clash.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'tv_floor'");
    target.tv_floor = finder.castView(view, R.id.tv_floor, "field 'tv_floor'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tv_zan_num'");
    target.tv_zan_num = finder.castView(view, R.id.tv_zan_num, "field 'tv_zan_num'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    // The review container is cast to RelativeLayout, so the layout must declare it as one.
    view = finder.findRequiredView(source, R.id.rl_other_review, "field 'rl_other_review'");
    target.rl_other_review = finder.castView(view, R.id.rl_other_review, "field 'rl_other_review'");
    view = finder.findRequiredView(source, R.id.tv_other_review, "field 'tv_other_review'");
    target.tv_other_review = finder.castView(view, R.id.tv_other_review, "field 'tv_other_review'");
    view = finder.findRequiredView(source, R.id.tv_review_btn, "field 'tv_review_btn'");
    target.tv_review_btn = finder.castView(view, R.id.tv_review_btn, "field 'tv_review_btn'");
  }

  @Override
  public void unbind(T target) {
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_floor = null;
    target.tv_comment_time = null;
    target.tv_zan_num = null;
    target.tv_comment_content = null;
    target.rl_other_review = null;
    target.tv_other_review = null;
    target.tv_review_btn = null;
  }
}
