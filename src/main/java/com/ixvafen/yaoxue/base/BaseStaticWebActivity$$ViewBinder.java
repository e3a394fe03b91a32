/*
 * Looks up BaseStaticWebActivity's title bar and web view by id, casts them and stores them in its
 * fields; unbind clears both fields.
 */
package com.ixvafen.yaoxue.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class BaseStaticWebActivity$$ViewBinder<T extends com.ixvafen.yaoxue.base.BaseStaticWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails if the id is missing from the layout. The string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.webview_static, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview_static, "field 'mWebview'");
  }

  /**
   * Nulling both fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebview = null;
  }
}
