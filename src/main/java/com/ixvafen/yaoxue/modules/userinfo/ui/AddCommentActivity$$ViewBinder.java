/*
 * Looks up the five views the activity binds by id, casts each into its matching field, and routes
 * clicks on the confirm button to the activity's onClick; unbind clears those same five fields.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class AddCommentActivity$$ViewBinder<T extends AddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here at bind time, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rating_bar_composite, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar_composite, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.edt_add_comment_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.edt_add_comment_content, "field 'mEdtContent'");
    view = finder.findRequiredView(source, R.id.gridView_add_comment_add_image, "field 'mGridViewImg'");
    target.mGridViewImg = finder.castView(view, R.id.gridView_add_comment_add_image, "field 'mGridViewImg'");
    // The description names both the field and the click method, so a missing confirm button
    // reports both uses in its error.
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm_add, "field 'mBtnConfirm'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap sends one comment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRatingBar = null;
    target.mEdtContent = null;
    target.mGridViewImg = null;
    target.mBtnConfirm = null;
  }
}
