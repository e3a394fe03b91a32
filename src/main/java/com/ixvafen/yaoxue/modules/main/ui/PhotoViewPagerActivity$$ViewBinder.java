/*
 * Finds the photo pager and the page-number label in the activity's layout, stores them in its
 * fields, and clears both again on unbind.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;

public class PhotoViewPagerActivity$$ViewBinder<T extends PhotoViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks vp_photo, so the layout must define both ids.
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'vpPhoto'");
    target.vpPhoto = finder.castView(view, R.id.vp_photo, "field 'vpPhoto'");
    view = finder.findRequiredView(source, R.id.tv_photo_index, "field 'tvPhotoIndex'");
    target.tvPhotoIndex = finder.castView(view, R.id.tv_photo_index, "field 'tvPhotoIndex'");
  }

  @Override
  public void unbind(T target) {
    target.vpPhoto = null;
    target.tvPhotoIndex = null;
  }
}
