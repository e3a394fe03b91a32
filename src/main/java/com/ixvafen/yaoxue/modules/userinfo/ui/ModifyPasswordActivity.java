/*
 * Changes the logged-in user's password using an SMS verification code. The login name is shown as
 * the phone number, a code is requested through the presenter, and a 150-second countdown disables
 * the request label meanwhile. The new, confirm and code fields are checked locally and then sent
 * with the member id and token. The presenter reports back through the ModifyPwdView callbacks:
 * success shows a toast or closes the screen, and error "-2" clears the session and opens the
 * login screen.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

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
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.ModifyPwdPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.ModifyPwdView;

public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPwdView, ModifyPwdPresenterImpl>
        implements ModifyPwdView {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_modify_pwd_tel)
    TextView tvTel;
    @Bind(R.id.et_modify_pwd_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_modify_pwd_confirm_pwd)
    EditText etConfirmPwd;
    @Bind(R.id.et_modify_pwd_code)
    EditText etCode;
    @Bind(R.id.tv_modify_pwd_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_confirm_modify)
    Button btnConfirm;
    /**
     * Countdown created on each code request; null until the first request and cancelled in
     * onDestroy.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must come before initTitle, which reads mTitleBar and tvTel.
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
    public ModifyPwdPresenterImpl initPresenter() {
        return new ModifyPwdPresenterImpl(this);
    }

    private void initTitle() {
        // The last argument opens LoginActivity on click, while the left arrow set below only
        // finishes this screen.
        mTitleBar.setTitle(0, "", "修改密码", 0, "", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.startActivity(ModifyPasswordActivity.this, LoginActivity.class);
            }
        });
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPasswordActivity.this.finish();
            }
        });
        // The get-code branch of onClick only checks that this text is not blank, then sends the
        // login name itself as the phone number.
        tvTel.setText(App.getInstance().getUserInfo().getLogin_name());
    }


    @OnClick({R.id.tv_modify_pwd_get_code, R.id.btn_confirm_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd_get_code:
                if (TextUtils.isEmpty(tvTel.getText().toString().trim())) {
                    ToastUtil.show(this, "注册帐号不是手机号", 1000);
                } else {
                    //获取验证码
                    presenter.doGetCode(App.getInstance().getUserInfo().getLogin_name(),
                            Constants.FINDPWD_GET_CODE);
                    // 5 * 30 * 1000 = 150000 ms with a tick every 1000 ms, so the label counts
                    // down from about 150 seconds. It starts at once, without waiting for the
                    // presenter's reply.
                    mc = new MyCount(5 * 30 * 1000, 1000);
                    mc.start();
                    // Moves focus to the code field so the user can type the code as soon as it
                    // arrives.
                    etCode.setFocusable(true);
                    etCode.setFocusableInTouchMode(true);
                    etCode.requestFocus();
                }
                break;
            case R.id.btn_confirm_modify:
                // Checks run in order and only the first failure shows a toast. For example, new
                // "abc123" with confirm "abc124" passes both length checks and stops at the
                // equality check.
                if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入新密码", 1000);
                } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "请确认新密码", 1000);
                } else if (etNewPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位字符", 1000);
                } else if (etConfirmPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位字符", 1000);
                } else if (!etConfirmPwd.getText().toString().trim().
                        equals(etNewPwd.getText().toString().trim())) {
                    ToastUtil.show(this, "您输入的确认新密码与新密码不一致", 1000);
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入验证码", 1000);
                } else {
                    //修改密码
                    presenter.doModifyPwd(App.getInstance().getUserInfo().getMid(),
                            etNewPwd.getText().toString().trim(),
                            etConfirmPwd.getText().toString().trim(),
                            etCode.getText().toString().trim(),
                            App.getInstance().getToken());
                }
                break;
        }
    }

    /**
     * As an inner class it writes straight to the activity's tvGetCode on each tick and at the
     * end.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The label becomes tappable again at full opacity only when the countdown ends.
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setAlpha(1f);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives the whole seconds left, e.g. 42600 ms shows 42. Disabling on
            // every tick keeps the label inert until onFinish.
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")s");
            tvGetCode.setEnabled(false);
            tvGetCode.setAlpha(0.5f);
        }
    }


    @Override
    public void onGetCodeSuccess(Object data) {
        ToastUtil.show(this, "验证码获取成功");
    }

    @Override
    public void onModifyPwdSuccess(Object data) {
        ToastUtil.show(this, "密码修改成功");
        // On success the screen closes and returns to whatever started it.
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
        // The loading dialog is dismissed here because an error can arrive while a request is
        // still showing it.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // Only "-2" (expired login) and "-1" produce a toast; any other message is only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            // Token and user info are cleared before the login screen opens.
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

}
