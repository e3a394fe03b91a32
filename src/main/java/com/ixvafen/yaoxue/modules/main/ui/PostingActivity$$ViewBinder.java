/*
 * Connects PostingActivity's five view fields to the views with matching ids in the given source,
 * and clears them again on unbind. bind finds each required view, casts it to the field's type and
 * stores it. It also sends the post button's clicks through a debouncing listener to
 * target.onClick. unbind nulls the same five fields so the activity no longer holds the views.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class PostingActivity$$ViewBinder<T extends PostingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_posting_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_posting_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_posting_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_posting_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.gridView_post_img, "field 'mGridViewImg'");
    target.mGridViewImg = finder.castView(view, R.id.gridView_post_img, "field 'mGridViewImg'");
    // The description names both the field and the method, so a missing button is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_post, "field 'mBtnPost' and method 'onClick'");
    target.mBtnPost = finder.castView(view, R.id.btn_post, "field 'mBtnPost'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind sets, so the activity keeps no view references after unbind.
    target.mTitleBar = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mGridViewImg = null;
    target.mBtnPost = null;
  }
}
