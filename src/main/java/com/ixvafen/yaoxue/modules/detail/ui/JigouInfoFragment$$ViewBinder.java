/*
 * Wires the views of JigouInfoFragment's layout into the fragment's fields and routes clicks on
 * five of them to the fragment's single onClick. bind looks up each id in the source, casts the
 * view to the field's type and stores it, attaching a debouncing click listener right after
 * storing each clickable one. unbind later clears the same twelve fields. bind must run after the
 * layout is inflated and before any field is read, and unbind pairs with it when that view is torn
 * down.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.ListViewForScrollView;

public class JigouInfoFragment$$ViewBinder<T extends JigouInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the inflated fragment view the finder searches. target is final so the
   * anonymous listeners below can call back into it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent,
    // so a renamed or removed id fails at bind time instead of leaving a null field; castView
    // likewise reports a view of the wrong type.
    view = finder.findRequiredView(source, R.id.iv_inst_info_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_inst_info_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_inst_info_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_inst_info_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_inst_info_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_inst_info_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_inst_info_traffic, "field 'tvTraffic'");
    target.tvTraffic = finder.castView(view, R.id.tv_inst_info_traffic, "field 'tvTraffic'");
    // The description names both field and method because this view also gets a click listener;
    // the local view is reused for every lookup, so the listener must be attached before the next
    // findRequiredView overwrites it.
    view = finder.findRequiredView(source, R.id.btn_inst_info_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_inst_info_buy, "field 'btnBuy'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, and that gate is shared by all such listeners, so a fast double tap on one
    // or on two bound views yields one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every clickable view forwards to the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_inst_info_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = finder.castView(view, R.id.btn_inst_info_collect, "field 'btnCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_inst_info_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_inst_info_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_inst_info_check_map, "field 'tvCheckMap' and method 'onClick'");
    target.tvCheckMap = finder.castView(view, R.id.tv_inst_info_check_map, "field 'tvCheckMap'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_jigou_info_comment, "field 'rlComment' and method 'onClick'");
    target.rlComment = finder.castView(view, R.id.rl_jigou_info_comment, "field 'rlComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_jigou_info_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_jigou_info_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.rl_jigou_info_all_comment, "field 'rlAllComment' and method 'onClick'");
    target.rlAllComment = finder.castView(view, R.id.rl_jigou_info_all_comment, "field 'rlAllComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_jigou_info_no_comment, "field 'rlNoComment'");
    target.rlNoComment = finder.castView(view, R.id.rl_jigou_info_no_comment, "field 'rlNoComment'");
  }

  /**
   * Nulls the twelve fields bind set, so the fragment holds no views of a destroyed layout; they
   * stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTraffic = null;
    target.btnBuy = null;
    target.btnCollect = null;
    target.tvIntro = null;
    target.tvCheckMap = null;
    target.rlComment = null;
    target.lvComment = null;
    target.rlAllComment = null;
    target.rlNoComment = null;
  }
}
