/*
 * Connects the two annotated fields of WXPayEntryActivity to views looked up by id in source, and
 * clears them again on unbind.
 */
package com.ixvafen.yaoxue.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");

        view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tv_pay_result'");
        target.tv_pay_result = finder.castView(view, R.id.tv_pay_result, "field 'tv_pay_result'");

    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the references to the activity's views.
        target.title_bar = null;
        target.tv_pay_result = null;

    }
}
