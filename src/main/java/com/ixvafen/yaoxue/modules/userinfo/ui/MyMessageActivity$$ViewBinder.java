/*
 * Fills the message screen's title bar, list and empty-state layout from the inflated view, and
 * clears those fields on unbind.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails the bind with the field
   * named in the message; castView then gives each field its declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvMessage = null;
    target.mEmptyView = null;
  }
}
