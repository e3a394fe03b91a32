package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class ContactActivity$$ViewBinder<T extends com.ixvafen.yaoxue.modules.userinfo.ui.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = (ListView) finder.castView(view, R.id.lv_contact, "field 'lvContact'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.lvContact = null;
  }
}
