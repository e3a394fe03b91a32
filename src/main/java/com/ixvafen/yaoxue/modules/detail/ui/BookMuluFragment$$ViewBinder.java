/*
 * Binds the one catalog TextView of a BookMuluFragment from the fragment's inflated view. The
 * lookup is required, so a missing tv_book_mulu makes bind fail. unbind clears the field again.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class BookMuluFragment$$ViewBinder<T extends BookMuluFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_book_mulu, "field 'tvBookMulu'");
    target.tvBookMulu = finder.castView(view, R.id.tv_book_mulu, "field 'tvBookMulu'");
  }

  @Override public void unbind(T target) {
    target.tvBookMulu = null;
  }
}
