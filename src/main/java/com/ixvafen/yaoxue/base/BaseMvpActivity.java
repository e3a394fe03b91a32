/*
 * Adds a presenter to BaseActivity. initPresenter runs after the base onCreate, and onDestroy
 * detaches the view before the base class removes the activity from App.
 */
package com.ixvafen.yaoxue.base;

import android.os.Bundle;

/**
 * MVP的Activity基类: onCreate里创建presenter, onDestroy里解除view
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public abstract P initPresenter();
}
