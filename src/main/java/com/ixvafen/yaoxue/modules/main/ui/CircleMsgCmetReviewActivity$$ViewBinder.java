/*
 * Binds the reply screen's title bar into title_bar on bind and sets it back to null on unbind, so
 * the layout must contain R.id.title_bar.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class CircleMsgCmetReviewActivity$$ViewBinder<T extends CircleMsgCmetReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
  }
}
