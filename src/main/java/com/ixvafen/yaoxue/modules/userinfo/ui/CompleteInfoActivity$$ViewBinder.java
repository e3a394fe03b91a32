/*
 * Wires up the profile-completion screen: each of seven fields is looked up by id in the source
 * view and cast to its type, and any missing id fails. The head image and the submit button also
 * get click listeners that forward to the activity's single onClick, which tells them apart by
 * view id.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class CompleteInfoActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.edt_complete_info_nickname, "field 'edtNickname'");
    target.edtNickname = finder.castView(view, R.id.edt_complete_info_nickname, "field 'edtNickname'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
    view = finder.findRequiredView(source, R.id.rb_gender_male, "field 'rbMale'");
    target.rbMale = finder.castView(view, R.id.rb_gender_male, "field 'rbMale'");
    view = finder.findRequiredView(source, R.id.rb_gender_female, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, R.id.rb_gender_female, "field 'rbFemale'");
    view = finder.findRequiredView(source, R.id.iv_complete_info_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_complete_info_head, "field 'ivHead'");
    // A debouncing listener ignores taps that arrive while an earlier one is still being handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    // Forwarded the same way as the head image, so submit validation runs in onClick.
    view = finder.findRequiredView(source, R.id.btn_complete_info_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_complete_info_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Nulls every bound field; the click listeners stay on the views and still point at the
   * activity.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.edtNickname = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.ivHead = null;
    target.btnSubmit = null;
  }
}
