/*
 * Registration screen that collects a mobile number, SMS code and password and hands them to
 * RegisterPresenterImpl, which reports back through onGetCodeSuccess, onRegisterSuccess and
 * showErrorMsg. A tap on the get-code text validates the number, requests a code and starts a
 * 120-second countdown that locks the text. A tap on Register validates every field and the
 * agreement box. It then either asks for READ_PHONE_STATE or goes straight to getUdidAndRegister,
 * which adds the device id to the request. The countdown timer lives in mc and is cancelled in
 * onDestroy.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.base.BaseStaticWebActivity;
import com.ixvafen.yaoxue.common.utils.DeviceUtil;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.StringUtils;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.presenter.RegisterPresenterImpl;
import com.ixvafen.yaoxue.modules.login.view.RegisterView;
import com.ixvafen.yaoxue.modules.main.ui.MainActivity;

public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenterImpl> implements RegisterView {

    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_register)
    Button btnRegister;

    @Bind(R.id.edt_register_mobile)
    DeletableEditText edtMobile;
    @Bind(R.id.edt_register_password)
    DeletableEditText edtPassword;
    @Bind(R.id.edt_register_code)
    DeletableEditText edtCode;
    @Bind(R.id.ckb_register_agree)
    CheckBox ckbAgree;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Latest countdown started by a valid get-code tap; null until then, and a later tap replaces
     * it without cancelling the earlier one.
     */
    private MyCount mc;
    /**
     * Device id read in getUdidAndRegister just before the register call; null until then.
     */
    String udid;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the ids resolve, and must precede initTitle, which
        // uses mTitleBar.
        ButterKnife.bind(this);
        initTitle();

    }

    @Override protected void onDestroy() {
        // The countdown would otherwise keep this finished screen alive and go on updating its views.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override public RegisterPresenterImpl initPresenter() {
        return new RegisterPresenterImpl(this);
    }

    /**
     * The right-hand login action opens LoginActivity and closes this screen; the back arrow only
     * closes it.
     */
    private void initTitle() {

        mTitleBar.setTitle(0, "", "注册", 0, "登录", null, new View.OnClickListener() {
            @Override public void onClick(View v) {
                UIUtils.startActivity(RegisterActivity.this, LoginActivity.class);
                finish();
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
     * One handler for the three clicks wired up by the binder; it dispatches on the clicked view's
     * id.
     */
    @OnClick({ R.id.tv_get_code, R.id.btn_register, R.id.tv_agreement }) protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The number is trimmed before every check, so one padded with spaces is still
                // accepted and is sent trimmed.
                if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入手机号", 1000);
                } else if (!StringUtils.isMobileNO(edtMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入正确的手机号", 1000);
                } else {
                    // Focus moves to the code field right away, so the user can type the code as
                    // soon as it arrives.
                    edtCode.setFocusable(true);
                    edtCode.setFocusableInTouchMode(true);
                    edtCode.requestFocus();
                    presenter.doGetCode(edtMobile.getText().toString().trim(), Constants.REGISTER_GET_CODE);
                    // The countdown starts without waiting for the request to succeed. With a 1000
                    // ms step, onTick shows whole seconds left, so 119400 ms left reads 119.
                    mc = new MyCount(120000, 1000);
                    mc.start();
                }
                break;

            case R.id.btn_register:
                // Checks stop at the first failure, in this order: mobile present, mobile format,
                // code present, password present, password length, agreement ticked. For example "
                // abc12 " trims to five characters and gets the six-character message.
                if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入手机号", 1000);
                } else if (!StringUtils.isMobileNO(edtMobile.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入正确的手机号", 1000);
                } else if (TextUtils.isEmpty(edtCode.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入验证码", 1000);
                } else if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入密码", 1000);
                } else if (edtPassword.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不能少于6位字符", 1000);
                } else if (!ckbAgree.isChecked()) {
                    ToastUtil.show(this, "请仔细阅读注册协议", 1000);
                } else {
                    // The device id needs READ_PHONE_STATE; registration continues in onRequestPermissionsResult
                    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
                        // The request reuses LoginActivity's request code, which
                        // onRequestPermissionsResult below matches to resume registration.
                        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, LoginActivity.READ_PHONE_STATE_REQUEST_CODE);
                    } else {
                        getUdidAndRegister();
                    }
                }
                break;
            case R.id.tv_agreement:
                // Opens the bundled agreement page in a generic web screen, passing its title and
                // asset path as extras.
                Intent intent=new Intent(this,BaseStaticWebActivity.class);
                intent.putExtra("web_title","注册协议");
                intent.putExtra("web_path","file:///android_asset/html/agreement.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override public void onGetCodeSuccess(Object obj) {
        ToastUtil.show(this, "获取验证码成功");
    }

    /**
     * After registering, the user goes straight to MainActivity, and this screen is finished so
     * back does not return to it.
     */
    @Override public void onRegisterSuccess(Object obj) {
        ToastUtil.show(this, "注册成功");
        UIUtils.startActivity(this, MainActivity.class);
        finish();
    }

    /**
     * Inner, non-static countdown that writes to tvGetCode on every tick, which is why onDestroy
     * cancels it.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            // The text stays disabled and dimmed to 0.6 for the whole countdown, so it cannot be
            // tapped for another code until onFinish.
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")s");
            tvGetCode.setEnabled(false);

            tvGetCode.setAlpha(0.6f);
        }

        /**
         * Re-enables the text at full opacity, with a re-request label.
         */
        @Override public void onFinish() {
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setAlpha(1.0f);
        }
    }

    @Override public void showLoading() {

        loadingDialog.show();

    }

    @Override public void hideLoading() {

        loadingDialog.dismiss();

    }

    /**
     * The loading dialog is dismissed first. Two server codes are then mapped: "-2" reports an
     * expired login and opens LoginActivity, and "-1" reports an illegal request. Any other
     * message is only logged.
     */
    @Override public void showErrorMsg(String msg) {

        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);

        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(this, "非法请求");
        }
    }

    /**
     * The fields are read again at call time, so the values sent are whatever they hold once
     * permission handling finishes.
     */
    public void getUdidAndRegister() {
        udid = DeviceUtil.getUDID();
        presenter.doRegister(edtMobile.getText().toString().trim(), edtPassword.getText().toString().trim(),
            edtCode.getText().toString().trim(), udid);
    }

    /**
     * Only the request code used in onClick is handled here, and it resumes registration; any
     * other code goes to the superclass.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LoginActivity.READ_PHONE_STATE_REQUEST_CODE:
                getUdidAndRegister();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
