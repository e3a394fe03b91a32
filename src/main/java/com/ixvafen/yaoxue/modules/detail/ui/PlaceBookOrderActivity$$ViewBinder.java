/*
 * Wires the views of PlaceBookOrderActivity's layout into its fields and routes clicks on the pay
 * button, the address row and the add-address row to the activity's onClick. bind finds each id in
 * the source, casts it to the field type and stores it, adding a debouncing listener to the three
 * clickable views. unbind clears all nine fields again.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.ListViewForScrollView;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class PlaceBookOrderActivity$$ViewBinder<T extends PlaceBookOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the activity itself, as it binds with ButterKnife.bind(this); the finder searches
   * its content view, so setContentView must come first.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type, so the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_place_book_order_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_place_book_order_pay, "field 'btnPay'");
    // Same debounced forwarding as the other clickable views: quick repeated taps yield a single
    // onClick, which matters here because each pay tap can send an order request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_place_book_order_pay_sum, "field 'tvPaySum'");
    target.tvPaySum = finder.castView(view, R.id.tv_place_book_order_pay_sum, "field 'tvPaySum'");
    view = finder.findRequiredView(source, R.id.tv_place_book_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_place_book_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_place_book_order_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_place_book_order_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_place_book_order_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_place_book_order_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_place_book_order_address_info, "field 'rlAddressInfo' and method 'onClick'");
    target.rlAddressInfo = finder.castView(view, R.id.rl_place_book_order_address_info, "field 'rlAddressInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_place_book_order, "field 'lvBook'");
    target.lvBook = finder.castView(view, R.id.lv_place_book_order, "field 'lvBook'");
    view = finder.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onClick'");
    target.rlAddAddress = finder.castView(view, R.id.rl_add_address, "field 'rlAddAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the nine fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.btnPay = null;
    target.tvPaySum = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.rlAddressInfo = null;
    target.lvBook = null;
    target.rlAddAddress = null;
  }
}
