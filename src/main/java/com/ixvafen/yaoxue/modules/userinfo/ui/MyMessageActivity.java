/*
 * Shows the signed-in user's messages in a single list with no paging, or an empty-state layout
 * when the server returns none. onCreate binds the views and sets the title. It then asks the
 * presenter for the list, using the member id and token from the app singleton, and attaches an
 * adapter over an empty list. The success callback swaps the returned list in. Errors are logged;
 * code -2 clears the credentials and opens login, and -1 shows a toast.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.MyMessageAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.MyMessageBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MessagePresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息
 */
public class MyMessageActivity extends BaseMvpActivity<MessageView, MessagePresenterImpl>
        implements MessageView {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_message)
    ListView lvMessage;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;
    MyMessageAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; it is replaced, not
     * filled, when messages come in.
     */
    List<MyMessageBean> messageBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitle();
        presenter.doGetMessageList(App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
        initView();
    }

    @Override
    public MessagePresenterImpl initPresenter() {
        return new MessagePresenterImpl(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitleBar.setTitle(0, "", "我的消息", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mAdapter = new MyMessageAdapter(this, messageBeanList);
        lvMessage.setAdapter(mAdapter);
    }

    @Override
    public void onGetMessageListSuccess(List<MyMessageBean> messageList) {
        // An empty result hides the list and shows the empty-state layout, and leaves the
        // adapter's earlier contents in place.
        if (messageList.isEmpty()) {
            lvMessage.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            lvMessage.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            messageBeanList = messageList;
            mAdapter.setList(messageBeanList);
        }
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
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // "-2" means an expired login, so the token and user info are cleared before the login
        // screen opens; "-1" shows a toast, and anything else is only logged.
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
