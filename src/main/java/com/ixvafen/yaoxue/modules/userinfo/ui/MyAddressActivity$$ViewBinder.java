/*
 * Connects MyAddressActivity's annotated fields to the layout and sends taps on the add-address
 * row to the activity's no-argument onClick. unbind clears the four fields that bind set.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_my_address, "field 'lvMyAddress'");
    target.lvMyAddress = finder.castView(view, R.id.lv_my_address, "field 'lvMyAddress'");
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onClick'");
    target.rlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'rlAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's handler takes no view, so the tapped view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  /**
   * Only the field references are cleared; the listener on the add row remains.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvMyAddress = null;
    target.rlAddAddress = null;
    target.mEmptyView = null;
  }
}
