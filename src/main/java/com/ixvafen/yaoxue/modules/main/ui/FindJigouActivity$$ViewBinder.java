/*
 * Looks up the title bar and the drop-down menu by id in the given source and assigns them to the
 * activity's two bound fields; unbind sets both back to null. The label passed with each lookup
 * names the field in the error ButterKnife raises when a required view is missing or has the wrong
 * type.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.yyydjk.library.DropDownMenu;

public class FindJigouActivity$$ViewBinder<T extends FindJigouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mDropDownMenu = null;
  }
}
