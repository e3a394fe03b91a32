/*
 * Binds the collected-book list view and its empty-state layout into the fragment's fields,
 * failing at bind time if either id is missing. unbind nulls both fields.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

public class CollectedBookFragment$$ViewBinder<T extends CollectedBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_book_collect, "field 'lvBook'");
    target.lvBook = finder.castView(view, R.id.lv_book_collect, "field 'lvBook'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView so the destroyed views are not kept.
    target.lvBook = null;
    target.mEmptyView = null;
  }
}
