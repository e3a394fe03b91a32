/*
 * Wires ContactActivity's title bar and contact list view to the activity once its layout is set.
 * bind looks up each required id in the source and casts it into the matching field. unbind clears
 * both fields so the activity no longer holds the views.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class ContactActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvContact = null;
  }
}
