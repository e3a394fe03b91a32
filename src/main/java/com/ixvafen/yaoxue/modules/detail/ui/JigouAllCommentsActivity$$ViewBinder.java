/*
 * Looks up the title bar and the comment list by id in source, casts them and stores them on the
 * activity's package-private fields; findRequiredView fails if either id is missing. unbind sets
 * both fields back to null.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

public class JigouAllCommentsActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.detail.ui.JigouAllCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_jigou_all_comments, "field 'lvComments'");
    target.lvComments = finder.castView(view, R.id.lv_jigou_all_comments, "field 'lvComments'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvComments = null;
  }
}
