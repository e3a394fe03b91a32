/*
 * Binds FeedBackActivity's title bar, text box and confirm button, failing with the quoted
 * description if any required id is missing. Clicks on the confirm button pass through a
 * debouncing listener to the parameterless onClick, so a tap arriving right behind a handled one
 * is dropped. unbind clears all three fields.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class FeedBackActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_feed_back_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_feed_back_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btn_feed_back_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_feed_back_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target method takes no view, so none is passed.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.etContent = null;
    target.btnConfirm = null;
  }
}
