/*
 * Binds MyBookDetailActivity's eleven view fields to the views with matching ids, and nulls them
 * on unbind. They are the title bar, the image carousel, seven text views for book and order data,
 * the tab strip and the pager. bind runs when the activity calls ButterKnife.bind after setting
 * its layout.
 */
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
  /**
   * Every view is required. If the detail layout lacks one of these ids, binding fails with the
   * named field, before onCreate reads the intent or sends any request.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.crs, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.crs, "field 'carousel'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_my_book_detail_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_my_book_detail_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_publication_date, "field 'tvPublicationDate'");
    target.tvPublicationDate = finder.castView(view, R.id.tv_my_book_detail_publication_date, "field 'tvPublicationDate'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_publishing, "field 'tvPublishing'");
    target.tvPublishing = finder.castView(view, R.id.tv_my_book_detail_publishing, "field 'tvPublishing'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_my_book_detail_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_book_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_book_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_book_detail_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_my_book_detail_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Sets the same eleven fields to null so the activity no longer holds the views. Any later use
   * of them meets null references.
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
