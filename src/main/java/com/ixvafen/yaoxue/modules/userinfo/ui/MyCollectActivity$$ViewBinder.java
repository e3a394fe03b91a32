/*
 * Connects MyCollectActivity's title bar, tab strip and collection pager fields to the views with
 * matching ids when the activity binds its layout. unbind nulls the three fields so the views are
 * no longer referenced.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The pager is looked up under its own id viewPager_my_collect. Any missing id stops binding
   * with that field's name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, R.id.tabHost, "field 'mTabHost'");
    view = finder.findRequiredView(source, R.id.viewPager_my_collect, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager_my_collect, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTabHost = null;
    target.mViewPager = null;
  }
}
