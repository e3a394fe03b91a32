/*
 * Screen for replying to a comment, opened from the post detail page with startActivityForResult.
 * onCreate sets the layout, binds the title bar and then sets up its cancel and confirm actions;
 * the presenter instance comes from initPresenter. The loading and error callbacks match those of
 * the detail page.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.CircleMsgCmetReviewPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.CircleMsgCmetReviewView;

/**
 * 回复评论界面
 */
public class CircleMsgCmetReviewActivity extends BaseMvpActivity<CircleMsgCmetReviewView, CircleMsgCmetReviewPresenterImpl> implements CircleMsgCmetReviewView {
    @Bind(R.id.title_bar)
    TitleBar title_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_msg_cmet_review);
        ButterKnife.bind(this);

        initTitleBar();
    }

    @Override
    public CircleMsgCmetReviewPresenterImpl initPresenter() {
        return new CircleMsgCmetReviewPresenterImpl(this);
    }

    private void initTitleBar() {
        // The left "取消" and right "确认" texts get their own listeners, and each one shows a toast
        // with its label.
        title_bar.setTitle(0, "取消", "回复评论", 0, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(CircleMsgCmetReviewActivity.this, "取消");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(CircleMsgCmetReviewActivity.this, "确认");
            }
        });
        title_bar.setTitleColor(Color.BLACK);
    }

    @Override
    public void doPostReviewSuccess() {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The loading dialog is dismissed first, so a failed request does not leave it on screen.
        // The code "-2" opens the login screen and "-1" shows an illegal-request toast.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        if (msg.equals("-2")) {
            ToastUtil.show(CircleMsgCmetReviewActivity.this, "登录信息已过期，请重新登录");
            UIUtils.startActivity(CircleMsgCmetReviewActivity.this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(CircleMsgCmetReviewActivity.this, "非法请求");
        }
    }
}
