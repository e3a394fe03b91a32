/*
 * Finds the carousel, the institution grid, the scroll view and the category grid by id in the
 * fragment's inflated view and assigns them to the fragment's fields. Each lookup passes a field
 * label that ButterKnife uses in its error when the view is missing. unbind nulls all four fields,
 * and HomeFragment triggers it from onDestroyView.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.ScrollGridView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.gv_best_inst, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_best_inst, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
    target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    view = finder.findRequiredView(source, R.id.gv_tab, "field 'mGvTab'");
    target.mGvTab = finder.castView(view, R.id.gv_tab, "field 'mGvTab'");
  }

  @Override
  public void unbind(T target) {
    target.carousel = null;
    target.mGridView = null;
    target.mSvHome = null;
    target.mGvTab = null;
  }
}
