/*
 * Connects a RegisterActivity instance to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field. For the register button, the get-code text and
 * the agreement text, it also attaches a click listener that forwards to the activity's single
 * onClick. unbind nulls the same eight fields so the activity stops holding those views.
 * RegisterActivity calls bind right after setContentView, because the views must already exist in
 * source.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, which names the field so
   * a mismatch between layout and activity can be traced. Views are bound one by one in the order
   * written, and each found view is cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // The debouncing listener collapses rapid repeat taps into one call. It passes the clicked
    // view on, so onClick can switch on its id to tell the three clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_register_mobile, "field 'edtMobile'");
    target.edtMobile = finder.castView(view, R.id.edt_register_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.edt_register_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_register_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edt_register_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_register_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.ckb_register_agree, "field 'ckbAgree'");
    target.ckbAgree = finder.castView(view, R.id.ckb_register_agree, "field 'ckbAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.btnRegister = null;
    target.tvGetCode = null;
    target.edtMobile = null;
    target.edtPassword = null;
    target.edtCode = null;
    target.ckbAgree = null;
    target.tvAgreement = null;
  }
}
