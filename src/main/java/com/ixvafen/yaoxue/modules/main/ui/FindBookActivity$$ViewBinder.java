/*
 * Connects the activity's two view fields: bind finds the title bar and the drop-down menu by
 * resource id in the source, casts each one and assigns it, and unbind sets both back to null.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.yyydjk.library.DropDownMenu;

public class FindBookActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.main.ui.FindBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  /**
   * After this runs, any code in the activity that reads either field gets null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mDropDownMenu = null;
  }
}
