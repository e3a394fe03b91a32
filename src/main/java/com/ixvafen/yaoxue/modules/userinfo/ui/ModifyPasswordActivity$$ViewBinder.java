/*
 * Connects ModifyPasswordActivity's annotated view fields to the inflated layout and routes taps
 * on the get-code label and the confirm button to its onClick. bind looks up each id with
 * findRequiredView, casts it into the matching field and attaches a click listener where a method
 * is bound; unbind clears the same seven fields. bind has to run before the activity reads any of
 * these fields.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_modify_pwd_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_modify_pwd_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.et_modify_pwd_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_modify_pwd_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_modify_pwd_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_modify_pwd_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.et_modify_pwd_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_modify_pwd_code, "field 'etCode'");
    // The description names both the field and the method because this view gets a field and a
    // click listener; it is only used in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_modify_pwd_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_modify_pwd_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, which then passes
    // the tapped view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_modify, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm_modify, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.tvTel = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnConfirm = null;
  }
}
