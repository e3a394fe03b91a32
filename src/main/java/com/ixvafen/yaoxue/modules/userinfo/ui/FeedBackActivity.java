/*
 * Collects feedback text and submits it. onCreate inflates and binds the layout, then sets up the
 * title bar and a watcher on the text box. The confirm button sends the trimmed text, the user's
 * mid and the token through the presenter. The presenter reports back via FeedBackView: success
 * thanks the user and closes the screen, while errors close the loading dialog and may send the
 * user to login.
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
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.TextWatcherUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.FeedBackPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.FeedBackView;

public class FeedBackActivity extends BaseMvpActivity<FeedBackView,FeedBackPresenterImpl> implements FeedBackView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_feed_back_content)
    DeletableEditText etContent;
    @Bind(R.id.btn_feed_back_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView(){
        etContent.addTextChangedListener(new TextWatcherUtil(this, etContent, 140));
    }
    @Override
    public FeedBackPresenterImpl initPresenter() {
        return new FeedBackPresenterImpl(this);
    }

    private void initTitle(){
        mTitleBar.setTitle(0, "", "意见反馈", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_feed_back_confirm)
    public void onClick(){
        // Text made only of spaces counts as empty, so nothing is sent and the prompt is shown
        // instead.
        if (TextUtil.isEmpty(etContent.getText().toString().trim())){
            ToastUtil.show(this,"请填写您的建议");
        }else{
            // The text is trimmed again here, so what is sent matches what was checked; mid comes
            // from the stored user info.
            presenter.doFeedBack(App.getInstance().getUserInfo().getMid(),etContent.getText().toString().trim(),App.getInstance().getToken());
        }
    }

    @Override
    public void onFeedBackSuccess(IdResultBean feedBackBean) {
        ToastUtil.show(this,"感谢您的反馈建议！");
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
        // Dismissed here as well, so the dialog does not stay up when a request fails.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // "-2" clears the stored token and user info before login opens; "-1" only shows a
        // message; other codes are only logged.
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")){
            ToastUtil.show(this, "非法请求");
        }
    }
}
