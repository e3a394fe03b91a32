/*
 * Binds the detail page's title bar, comment list and input box into fields, and routes clicks on
 * the publish button to btn_publish.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class CircleMsgActivty$$ViewBinder<T extends CircleMsgActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
    target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
    view = finder.findRequiredView(source, R.id.et_publish, "field 'et_publish'");
    target.et_publish = finder.castView(view, R.id.et_publish, "field 'et_publish'");
    // The button must be present but is not kept in a field; only its listener refers to the
    // target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'btn_publish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btn_publish(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
    target.lv_comment = null;
    target.et_publish = null;
  }
}
