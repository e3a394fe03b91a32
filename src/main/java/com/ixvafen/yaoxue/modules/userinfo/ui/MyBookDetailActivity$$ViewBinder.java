package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class MyBookDetailActivity$$ViewBinder<T extends MyBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = (Carousel) finder.castView(view, R.id.crs, "field 'carousel'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_my_book_detail_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_author, "field 'tvAuthor'");
    target.tvAuthor = (TextView) finder.castView(view, R.id.tv_my_book_detail_author, "field 'tvAuthor'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_publication_date, "field 'tvPublicationDate'");
    target.tvPublicationDate = (TextView) finder.castView(view, R.id.tv_my_book_detail_publication_date, "field 'tvPublicationDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_publishing, "field 'tvPublishing'");
    target.tvPublishing = (TextView) finder.castView(view, R.id.tv_my_book_detail_publishing, "field 'tvPublishing'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_my_book_detail_order_time, "field 'tvOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_detail_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_book_detail_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_book_detail_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) finder.castView(view, R.id.tv_my_book_detail_order_status, "field 'tvOrderStatus'");
    view = (View) finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = (SlidingTabLayout) finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulls every view field that bind sets, so the activity keeps no references to the old views.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.carousel = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvPublicationDate = null;
    target.tvPublishing = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.tvOrderStatus = null;
    target.tabHost = null;
    target.pager = null;
  }
}
