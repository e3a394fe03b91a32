/*
 * Connects a ResetPasswordActivity to its layout. bind finds each of the seven views by resource
 * id and casts it into the matching field. It also attaches click forwarding to the activity's
 * onClick for the get-code text and the confirm button. unbind sets the same seven fields back to
 * null. ResetPasswordActivity runs bind right after setContentView, since the views must already
 * exist in source.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, which names the field
   * whose layout id does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_reset_pwd_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_reset_pwd_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd_confirm_pwd, "field 'etConfirmPwd'");
    target.etConfirmPwd = finder.castView(view, R.id.et_reset_pwd_confirm_pwd, "field 'etConfirmPwd'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_reset_pwd_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_reset_pwd_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_reset_pwd_get_code, "field 'tvGetCode'");
    // Both clickable views forward to the same onClick, which tells them apart by view id; the
    // debouncing listener collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_reset, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm_reset, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.etMobile = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnConfirm = null;
  }
}
