/*
 * Finds the course list and the empty-state layout in the source view by id and stores them in the
 * fragment's fields, failing if either id is absent; bind must run before the fragment uses either
 * field.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.xListView.XListView;

public class CollectedCourseFragment$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.CollectedCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_course_collect, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_course_collect, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mEmptyView'");
  }

  /**
   * Drops both view references so the fragment keeps none after its view is gone.
   */
  @Override public void unbind(T target) {
    target.lvCourse = null;
    target.mEmptyView = null;
  }
}
