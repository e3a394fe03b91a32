/*
 * Fills the view fields of a BookDetailActivity from its inflated layout and routes clicks on the
 * buy and collect buttons to the activity. bind looks up each view by resource id with
 * findRequiredView, casts it with castView and stores it in the matching target field. It then
 * gives the two buttons debouncing listeners that forward the clicked view to target.onClick.
 * unbind sets the same eleven fields back to null. bind has to run after the layout is in place,
 * because each lookup is a required one.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;

/**
 * Reads and writes the activity's package-private fields directly, so those fields cannot be made
 * private.
 */
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the message that the finder reports when the view or
    // cast fails.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_book_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_book_detail_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_publishing, "field 'tvPublishing'");
    target.tvPublishing = finder.castView(view, R.id.tv_book_detail_publishing, "field 'tvPublishing'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_publication_date, "field 'tvPublicationDate'");
    target.tvPublicationDate = finder.castView(view, R.id.tv_book_detail_publication_date, "field 'tvPublicationDate'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_book_detail_price, "field 'tvPrice'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_book_detail_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_book_detail_buy, "field 'btnBuy'");
    // ButterKnife's debouncing listener drops a rapid second click, so one tap cannot start two
    // orders. The same onClick handles both buttons and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_book_detail_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = finder.castView(view, R.id.btn_book_detail_collect, "field 'btnCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.carousel = null;
    target.tabHost = null;
    target.pager = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvPublishing = null;
    target.tvPublicationDate = null;
    target.tvPrice = null;
    target.btnBuy = null;
    target.btnCollect = null;
  }
}
