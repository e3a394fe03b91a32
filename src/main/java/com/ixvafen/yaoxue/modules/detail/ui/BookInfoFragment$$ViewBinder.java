/*
 * Wires BookInfoFragment's tvBookInfo to its inflated layout for ButterKnife, so the fragment
 * never looks the view up itself.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

/**
 * Binds tvBookInfo from the fragment's view, and unbind clears it again.
 */
public class BookInfoFragment$$ViewBinder<T extends BookInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no tv_book_info.
    view = finder.findRequiredView(source, R.id.tv_book_info, "field 'tvBookInfo'");
    target.tvBookInfo = finder.castView(view, R.id.tv_book_info, "field 'tvBookInfo'");
  }

  @Override public void unbind(T target) {
    target.tvBookInfo = null;
  }
}
