/*
 * Login screen. It checks the phone number and password the user typed, makes sure the phone-state
 * permission has been asked for, reads a device id and asks the presenter to log in. The presenter
 * reports back through the LoginView callbacks. A success stores the returned user info and token
 * in the App instance and closes the screen, and an error is mapped to a toast. The title bar
 * offers a shortcut to registration and a back button.
 */
package com.ixvafen.yaoxue.modules.login.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.UserBean;
import com.ixvafen.yaoxue.common.utils.DeviceUtil;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.StringUtils;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.presenter.LoginPresenterImpl;
import com.ixvafen.yaoxue.modules.login.view.LoginView;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenterImpl>
        implements LoginView {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.edt_login_name)
    EditText edtName;
    @Bind(R.id.edt_login_password)
    EditText edtPassword;
    /**
     * Request code that lets onRequestPermissionsResult recognise the phone-state prompt raised
     * from onClick.
     */
    public final static int READ_PHONE_STATE_REQUEST_CODE = 123;
    /**
     * Device id read just before each login attempt and sent with the credentials.
     */
    private String udid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, and initTitle relies on mTitleBar having been bound
        // here.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public LoginPresenterImpl initPresenter() {
        return new LoginPresenterImpl(this);
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "登录", 0, "注册", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.startActivity(LoginActivity.this, RegisterActivity.class);
            }
        });
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not inspected, so after the phone-state prompt the login proceeds
        // whatever the user chose. Other request codes go to the superclass.
        switch (requestCode) {
            case READ_PHONE_STATE_REQUEST_CODE:
                getUdidAndLogin();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The checks run in order and stop at the first failure: an empty phone, then a
                // number StringUtils rejects, then an empty password. All values are trimmed
                // first.
                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                    ToastUtil.show(LoginActivity.this, "请输入登录手机号", 1000);
                    return;
                } else if (!StringUtils.isMobileNO(edtName.getText().toString().trim())) {
                    ToastUtil.show(LoginActivity.this, "请输入正确的手机号", 1000);
                    return;
                } else if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {
                    ToastUtil.show(LoginActivity.this, "请输密码", 1000);
                    return;
                }
                //检查是否获取读取手机状态的权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_REQUEST_CODE);
                } else {
                    getUdidAndLogin();
                }


                break;
            case R.id.tv_forget_pwd:
                UIUtils.startActivity(LoginActivity.this, ResetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取唯一标识并登录
     */
    private void getUdidAndLogin() {
        // The fields are read again here, so text edited while the permission prompt was open is
        // what gets sent.
        udid = DeviceUtil.getUDID();
        presenter.doLogin(edtName.getText().toString().trim(),
                edtPassword.getText().toString().trim(),
                udid);
    }

    @Override
    public void onLoginSuccess(InfoResult<UserBean> loginResult) {
        ToastUtil.show(LoginActivity.this, "登录成功");
        // getInfo supplies both the user record and the token stored below, and the screen only
        // finishes after both are saved.
        LogUtil.e("TAG", "用户信息==" + loginResult.getInfo().toString());
        App.getInstance().saveUserInfo(loginResult.getInfo());
        App.getInstance().saveToken(loginResult.getInfo().getToken());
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
        // The presenters in this module only call this with a non-empty message, so on those paths
        // equals below is never called on null.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // Message "-2" clears the stored token and user info and opens a fresh login screen, and
        // "-1" gets its own toast. Any other text is shown as a wrong account or password.
        if (msg.equals("-2")) {
            ToastUtil.show(LoginActivity.this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(LoginActivity.this, LoginActivity.class);
        } else if (msg.equals("-1")) {
            ToastUtil.show(LoginActivity.this, "非法请求");
        } else {
            ToastUtil.show(LoginActivity.this, "登录账号或密码错误");
        }

    }

}
