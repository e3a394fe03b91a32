/*
 * Copies the title bar, the pull-to-refresh course list and the empty-state layout from the
 * inflated content view into the activity's fields, and clears those fields again on unbind.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is a required lookup by id, so a layout that lacks one of these ids makes binding
   * fail with the quoted field name in the message; castView then gives each field its declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_my_course, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_my_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvCourse = null;
    target.mEmptyView = null;
  }
}
