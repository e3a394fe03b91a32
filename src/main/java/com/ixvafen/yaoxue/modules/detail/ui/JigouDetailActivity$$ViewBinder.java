/*
 * Binds the detail screen's title bar, carousel, tab strip and pager to the activity's fields:
 * bind finds each id as a required view in the source and casts it into the matching field, and
 * unbind sets all four fields back to null.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class JigouDetailActivity$$ViewBinder<T extends JigouDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * No view is detached or reset here; only the activity's references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.carousel = null;
    target.tabHost = null;
    target.pager = null;
  }
}
