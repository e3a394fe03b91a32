/*
 * Connects LoginActivity's annotated fields to its layout. bind looks up each view by id, casts it
 * into the matching field and wires the click listeners, and unbind clears those fields again.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.login.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // The debouncing listener drops rapid repeat taps and forwards a click to the activity's
    // shared onClick, which branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_login_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_login_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_login_password, "field 'edtPassword'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views, so the activity no longer holds them after unbinding.
    target.mTitleBar = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.edtName = null;
    target.edtPassword = null;
  }
}
