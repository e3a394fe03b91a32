/*
 * Binds the layout's dropDownMenu view into the fragment's mDropDownMenu field on bind and clears
 * that field on unbind.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.yyydjk.library.DropDownMenu;

public class NearByFragment$$ViewBinder<T extends com.ixvafen.yaoxue.modules.main.ui.NearByFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description if the layout lacks this id, so a
    // successful bind never leaves the field null.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.mDropDownMenu = null;
  }
}
