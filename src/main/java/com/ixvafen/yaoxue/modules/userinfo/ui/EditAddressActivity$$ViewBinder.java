/*
 * Connects EditAddressActivity's title bar, three editable fields, area label, area row and save
 * button to its fields. If a required id is missing from the layout, binding fails with the quoted
 * description. The area row and the save button both forward clicks to the one onClick(View),
 * which tells them apart by view id. unbind nulls every bound field.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class EditAddressActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_edit_address_consignee, "field 'etConsignee'");
    target.etConsignee = finder.castView(view, R.id.et_edit_address_consignee, "field 'etConsignee'");
    view = finder.findRequiredView(source, R.id.et_edit_address_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_edit_address_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_edit_address_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_edit_address_area, "field 'tvArea'");
    // The description names both the field and the method, so a missing row is reported against
    // both.
    view = finder.findRequiredView(source, R.id.rl_edit_address_select_area, "field 'rlSelectArea' and method 'onClick'");
    target.rlSelectArea = finder.castView(view, R.id.rl_edit_address_select_area, "field 'rlSelectArea'");
    // The debouncing listener ignores a click that follows too closely on one already handled,
    // which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = finder.castView(view, R.id.et_edit_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_edit_address_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_edit_address_save, "field 'btnSave'");
    // Same routing as the area row; the view passed on lets onClick take the save branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.etConsignee = null;
    target.etTel = null;
    target.tvArea = null;
    target.rlSelectArea = null;
    target.etAddressDetail = null;
    target.btnSave = null;
  }
}
