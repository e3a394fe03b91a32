/*
 * Password-reset screen that takes a mobile number, requests an SMS code, and submits the new
 * password twice with the code to ResetPwdPresenterImpl. The presenter answers through the
 * ResetPwdView callbacks. The get-code tap validates the number, sends the request with the
 * find-password code type and starts a 150-second countdown that disables the get-code text. The
 * confirm tap validates every field before calling doResetPwd. The countdown held in mc is
 * cancelled in onDestroy, and a successful reset just closes the screen.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.StringUtils;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.presenter.ResetPwdPresenterImpl;
import com.ixvafen.yaoxue.modules.login.view.ResetPwdView;

public class ResetPasswordActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenterImpl> implements ResetPwdView {

    @Bind(R.id.et_reset_pwd_mobile)
    EditText etMobile;
    @Bind(R.id.et_reset_pwd_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_reset_pwd_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.et_reset_pwd_code)
    EditText etCode;
    @Bind(R.id.tv_reset_pwd_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_confirm_reset)
    Button btnConfirm;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Most recent countdown; null until a valid get-code tap, and a later tap replaces it without
     * cancelling the old one.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise keep this finished screen alive and go on updating its views.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public ResetPwdPresenterImpl initPresenter() {
        return new ResetPwdPresenterImpl(this);
    }

    private void initTitle() {

        // Unlike the register screen, the login action here opens LoginActivity without finishing
        // this one.
        mTitleBar.setTitle(0, "", "重置密码", 0, "登录", null, new View.OnClickListener() {
            @Override public void onClick(View v) {
                UIUtils.startActivity(ResetPasswordActivity.this, LoginActivity.class);
            }
        });
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Both bound clicks land here and are told apart by view id.
     */
    @OnClick({ R.id.tv_reset_pwd_get_code, R.id.btn_confirm_reset }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_pwd_get_code:
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入手机号", 1000);
                } else if (!StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入正确的手机号", 1000);
                } else {
                    // The countdown starts alongside the request, not after it succeeds. At a 1000
                    // ms step the label counts down from about 150 in whole seconds.
                    presenter.doGetCode(etMobile.getText().toString().trim(), Constants.FINDPWD_GET_CODE);
                    mc = new MyCount(150000, 1000);
                    mc.start();
                    etCode.setFocusable(true);
                    etCode.setFocusableInTouchMode(true);
                    etCode.requestFocus();
                }
                break;

            case R.id.btn_confirm_reset:
                // The first failing check wins: mobile present, mobile format, new password
                // present, confirmation present, each at least six trimmed characters, both equal,
                // then code present. For example "abcdef" and "abcdeg" pass the length checks but
                // stop at the mismatch message, before the code is looked at.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入手机号", 1000);
                } else if (!StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入正确的手机号", 1000);
                } else if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入新密码", 1000);
                } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "请确认新密码", 1000);
                } else if (etNewPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位字符", 1000);
                } else if (etConfirmPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位字符", 1000);
                } else if (!etConfirmPwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "您输入的确认新密码与新密码不一致", 1000);
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入验证码", 1000);
                } else {
                    // Both passwords are sent, and at this point they are known to be equal after
                    // trimming.
                    presenter.doResetPwd(etMobile.getText().toString().trim(), etNewPwd.getText().toString().trim(),
                        etConfirmPwd.getText().toString().trim(), etCode.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override public void onGetCodeSuccess(Object obj) {
        ToastUtil.show(this, "验证码获取成功");
    }

    /**
     * Finishing the screen is the only follow-up; no login or navigation is started here.
     */
    @Override public void onResetPwdSuccess(Object obj) {
        ToastUtil.show(this, "密码重置成功");
        finish();
    }

    @Override public void showLoading() {
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);

        // Unlike registration, an expired login here also clears the stored token and user info
        // before opening LoginActivity. "-1" only shows the illegal-request message, and other
        // codes are just logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

    /**
     * Same countdown as on the register screen, except the disabled text is dimmed to 0.5. Being
     * an inner class, it holds this activity, hence the cancel in onDestroy.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")s");
            tvGetCode.setEnabled(false);

            tvGetCode.setAlpha(0.5f);
        }

        /**
         * Re-enables the text at full opacity with a re-request label once the whole interval has
         * run.
         */
        @Override public void onFinish() {
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setAlpha(1.0f);
        }
    }
}
