/*
 * Binds SelectProvinceActivity's title bar and list view by id into the target's fields, failing
 * if either id is missing from the layout. unbind nulls both fields.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class SelectProvinceActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.SelectProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lv_province'");
    target.lv_province = finder.castView(view, R.id.lv_province, "field 'lv_province'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.lv_province = null;
  }
}
