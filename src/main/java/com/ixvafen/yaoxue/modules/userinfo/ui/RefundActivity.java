/*
 * Refund request screen: it reads the order number from the launching intent, lets the user type a
 * reason, and on confirm hands the reason, member id, order number and token to the presenter. The
 * presenter reports back through the RefundView callbacks. Success closes the screen, errors -2
 * and -1 each get a toast, and -2 also clears the stored session and opens login.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.RefundPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.RefundView;

public class RefundActivity extends BaseMvpActivity<RefundView, RefundPresenterImpl> implements RefundView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.et_refund_reason)
    DeletableEditText etRefundReason;

    @Bind(R.id.btn_refund_confirm)
    Button btnConfirm;

    private String mOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up the views in it, and
        // binding must come before initTitle, which uses mTitleBar.
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        // This is null when the launcher passed no order_no extra, and it is then sent to the
        // presenter as null.
        mOrderNo = getIntent().getStringExtra("order_no");
        initTitle();
    }

    @Override
    public RefundPresenterImpl initPresenter() {
        return new RefundPresenterImpl(this);
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "申请退款", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_refund_confirm)
    public void onClick() {
        // Whitespace-only input counts as empty, so "  " shows the prompt toast and no request is
        // made.
        if (etRefundReason.getText().toString().trim().equals("")){
            ToastUtil.show(this, "请填写退款原因");
        }else {
            presenter.doApplyRefund(
                    etRefundReason.getText().toString().trim(),
                    App.getInstance().getUserInfo().getMid(),
                    mOrderNo,
                    App.getInstance().getToken()
            );
        }
    }

    @Override
    public void onApplyRefundSuccess() {
        ToastUtil.show(this, "退款成功");
        finish();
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
        // The dialog is dismissed here as well, so it does not stay up when a request ends in an
        // error.
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        // Only -2 and -1 get user feedback; any other message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }
}
