/*
 * Binds SearchActivity's views by id and wires their clicks under ButterKnife's ViewBinder
 * contract. bind finds each view in source and casts it into the matching target field. For
 * clickable views it also installs a debouncing listener: the three tabs forward to tabItemClick,
 * and the back and search icons forward to onClick. The three list views and the edit text get
 * fields only. unbind nulls the same nine fields, so it belongs after bind, and the target must
 * not touch these views afterwards.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_jihou, "field 'tabJihou' and method 'tabItemClick'");
    target.tabJihou = finder.castView(view, R.id.tab_jihou, "field 'tabJihou'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap on a tab yields one tabItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_kecheng, "field 'tabKecheng' and method 'tabItemClick'");
    target.tabKecheng = finder.castView(view, R.id.tab_kecheng, "field 'tabKecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_tushu, "field 'tabTushu' and method 'tabItemClick'");
    target.tabTushu = finder.castView(view, R.id.tab_tushu, "field 'tabTushu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lists and the search box are bound as fields only; taps on list rows are wired in the
    // activity itself.
    view = finder.findRequiredView(source, R.id.lv_jigou, "field 'lvJigou'");
    target.lvJigou = finder.castView(view, R.id.lv_jigou, "field 'lvJigou'");
    view = finder.findRequiredView(source, R.id.lv_kecheng, "field 'lvKecheng'");
    target.lvKecheng = finder.castView(view, R.id.lv_kecheng, "field 'lvKecheng'");
    view = finder.findRequiredView(source, R.id.lv_tushu, "field 'lvTushu'");
    target.lvTushu = finder.castView(view, R.id.lv_tushu, "field 'lvTushu'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected with their layout; the listeners set in
    // bind remain on the views.
    target.tabJihou = null;
    target.tabKecheng = null;
    target.tabTushu = null;
    target.ivBack = null;
    target.lvJigou = null;
    target.lvKecheng = null;
    target.lvTushu = null;
    target.ivSearch = null;
    target.edtSearch = null;
  }
}
