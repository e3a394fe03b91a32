/*
 * Base class for fragments with a presenter. onCreate builds the loading dialog on the host
 * activity and calls initPresenter. onDestroy detaches the presenter's view if one was created, so
 * later presenter callbacks find mView null.
 */
package com.ixvafen.yaoxue.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * MVP的Fragment基类: onCreate里创建presenter和加载框, onDestroy里解除view
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment {

    protected P presenter;

    protected Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        presenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public abstract P initPresenter();
}
