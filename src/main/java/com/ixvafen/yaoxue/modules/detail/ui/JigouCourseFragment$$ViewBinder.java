/*
 * Binds the course fragment's list and empty-state view to its fields: bind finds each id as a
 * required view in the source and casts it into the matching field, and unbind sets both fields
 * back to null.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

public class JigouCourseFragment$$ViewBinder<T extends JigouCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_jigou_course, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_jigou_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  /**
   * Only the fragment's references are dropped; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.lvCourse = null;
    target.mEmptyView = null;
  }
}
