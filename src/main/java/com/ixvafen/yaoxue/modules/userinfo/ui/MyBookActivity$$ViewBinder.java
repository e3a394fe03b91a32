/*
 * Wires MyBookActivity's title bar, book list and empty-view fields to the views with matching ids
 * in its inflated layout, and clears them again. The activity's ButterKnife.bind call runs bind,
 * and unbind releases the references.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

// Generated code from Butter Knife. Do not modify!
public class MyBookActivity$$ViewBinder<T extends MyBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the three ids stops binding with that
   * field's description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_my_book, "field 'lvBook'");
    target.lvBook = finder.castView(view, R.id.lv_my_book, "field 'lvBook'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvBook = null;
    target.mEmptyView = null;
  }
}
