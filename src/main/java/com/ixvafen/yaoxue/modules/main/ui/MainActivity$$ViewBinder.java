/*
 * Connects MainActivity's annotated fields to views in the inflated layout and detaches them
 * again. bind looks up each required view by id in the source through the finder and casts it into
 * its field. For the four tab views it also installs a click listener that passes the clicked view
 * to tabItemClick. unbind nulls the same six fields, so the activity no longer holds the views.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and for tabs also the method, so that a missing id
    // can be reported against them.
    view = finder.findRequiredView(source, R.id.contentPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.contentPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'tabItemClick'");
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    // All four tabs share tabItemClick, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // tabItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_near_by, "field 'tabNearBy' and method 'tabItemClick'");
    target.tabNearBy = finder.castView(view, R.id.tab_near_by, "field 'tabNearBy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_find, "field 'tabFind' and method 'tabItemClick'");
    target.tabFind = finder.castView(view, R.id.tab_find, "field 'tabFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'tabItemClick'");
    target.tabMy = finder.castView(view, R.id.tab_my, "field 'tabMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared here; the listeners set in bind stay on the
    // views.
    target.mViewPager = null;
    target.titleBar = null;
    target.tabHome = null;
    target.tabNearBy = null;
    target.tabFind = null;
    target.tabMy = null;
  }
}
