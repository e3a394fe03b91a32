/*
 * Generated ButterKnife binder for FindCourseActivity: bind looks up the title bar, drop-down menu
 * and empty view by id in the given source, casts each and stores it in the activity's matching
 * field. unbind sets those same three fields back to null.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.yyydjk.library.DropDownMenu;

public class FindCourseActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup is followed by a cast to the field's type, and the field name string
   * labels the binding it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mDropDownMenu = null;
    target.mEmptyView = null;
  }
}
