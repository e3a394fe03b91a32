/*
 * Finds FindFragment's four entry rows in the bound layout, stores them in the fragment's fields
 * and sends every click on them to the fragment's single onClick, which tells them apart by view
 * id. unbind clears the four fields again.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each entry is found, cast and given the debouncing click listener that calls onClick.
    view = finder.findRequiredView(source, R.id.rl_find_jigou, "field 'rlFindJigou' and method 'onClick'");
    target.rlFindJigou = finder.castView(view, R.id.rl_find_jigou, "field 'rlFindJigou'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_find_course, "field 'rlFindCourse' and method 'onClick'");
    target.rlFindCourse = finder.castView(view, R.id.rl_find_course, "field 'rlFindCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_find_book, "field 'rlFindBook' and method 'onClick'");
    target.rlFindBook = finder.castView(view, R.id.rl_find_book, "field 'rlFindBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_find_circle, "field 'rlFindCircle' and method 'onClick'");
    target.rlFindCircle = finder.castView(view, R.id.rl_find_circle, "field 'rlFindCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay set on the views.
    target.rlFindJigou = null;
    target.rlFindCourse = null;
    target.rlFindBook = null;
    target.rlFindCircle = null;
  }
}
