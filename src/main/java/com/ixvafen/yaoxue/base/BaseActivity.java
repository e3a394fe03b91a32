/*
 * Each activity built on this class gets a progress dialog in loadingDialog that is created but
 * not shown and does not close on an outside touch. The activity is registered with App in
 * onCreate and removed in onDestroy, so App.exit can finish it.
 */
package com.ixvafen.yaoxue.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixvafen.yaoxue.app.App;

/**
 * Activity基类: 创建加载框, 加入App的Activity列表
 */
public class BaseActivity extends FragmentActivity {

    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        App.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
