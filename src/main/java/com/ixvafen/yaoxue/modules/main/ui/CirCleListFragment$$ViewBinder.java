/*
 * Binds the lv_circle view from the inflated layout into CirCleListFragment.lvCircle and clears
 * that field again on unbind.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class CirCleListFragment$$ViewBinder<T extends CirCleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no lv_circle; the string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.lv_circle, "field 'lvCircle'");
    target.lvCircle = finder.castView(view, R.id.lv_circle, "field 'lvCircle'");
  }

  @Override public void unbind(T target) {
    target.lvCircle = null;
  }
}
