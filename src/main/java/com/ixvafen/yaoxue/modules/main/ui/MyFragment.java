/*
 * Shows the account menu: it inflates the layout, binds its rows and logout button, and sends each
 * click to another screen. Most rows check the stored token first and send a user without one to
 * the login screen with a toast. Logout goes through the presenter, which answers through the
 * MyView callbacks below. A successful logout and the expired-session error both clear the stored
 * token and user info and open the login screen. Binding happens in onCreateView and is undone in
 * onDestroyView, so the bound fields hold views only between those two calls.
 */
package com.ixvafen.yaoxue.modules.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseFragment;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.presenter.MyPresenterImpl;
import com.ixvafen.yaoxue.modules.main.view.MyView;
import com.ixvafen.yaoxue.modules.userinfo.ui.CompleteInfoActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.ContactActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.FeedBackActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.ModifyPasswordActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyAddressActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyBookActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCollectActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCourseActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyMessageActivity;

public class MyFragment extends BaseFragment<MyView, MyPresenterImpl> implements MyView {

    private View view;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.rl_complete_info)
    RelativeLayout rlCompleteInfo;
    @Bind(R.id.rl_my_kecheng)
    RelativeLayout rlMyKecheng;
    @Bind(R.id.rl_my_book)
    RelativeLayout rlMyBook;
    @Bind(R.id.rl_my_collect)
    RelativeLayout rlMyConllect;
    @Bind(R.id.rl_my_addr)
    RelativeLayout rlMyAddr;
    @Bind(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.rl_contact)
    RelativeLayout rlContact;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent before it is
        // returned.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        //view注解
        ButterKnife.bind( this, view );

        initView();

        return view;
    }

    @Override
    public MyPresenterImpl initPresenter() {
        // Passes this fragment to the presenter as its MyView.
        return new MyPresenterImpl( this );
    }


    private void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消view注解绑定
        ButterKnife.unbind( this );
    }

    @OnClick({R.id.rl_message, R.id.rl_my_kecheng, R.id.rl_my_book, R.id.rl_my_collect, R.id.rl_my_addr, R.id.rl_complete_info,
            R.id.rl_modify_pwd, R.id.rl_contact, R.id.rl_my_feedback, R.id.btn_logout})
    public void onClick(View view) {
        // One handler serves all ten views and tells them apart by id. The message and contact
        // rows open their screens directly; every other entry needs a token.
        switch (view.getId()) {
            case R.id.rl_message://消息
                UIUtils.startActivity( getActivity(), MyMessageActivity.class );
                break;

            case R.id.rl_my_kecheng://我的课程
                // An empty token means nobody is logged in. The login screen opens and the toast
                // asks the user to log in first, in place of the course screen. The next five
                // gated rows and the feedback row follow the same pattern.
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), MyCourseActivity.class );
                }
                break;

            case R.id.rl_my_book://我的教材
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), MyBookActivity.class );
                }
                break;

            case R.id.rl_my_collect://我的收藏
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), MyCollectActivity.class );
                }
                break;

            case R.id.rl_my_addr://我的地址
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), MyAddressActivity.class );
                }
                break;

            case R.id.rl_complete_info://完善学习信息
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), CompleteInfoActivity.class );
                }
                break;

            case R.id.rl_modify_pwd://修改密码
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), ModifyPasswordActivity.class );
                }
                break;

            case R.id.rl_contact://联系我们
                UIUtils.startActivity( getActivity(), ContactActivity.class );
                break;

            case R.id.rl_my_feedback://意见反馈
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "请先登录" );
                } else {
                    UIUtils.startActivity( getActivity(), FeedBackActivity.class );
                }
                break;

            case R.id.btn_logout://退出登录
                // With no token, the logout button only opens the login screen with a "not logged
                // in" toast. With a token, it sends the user's mid and token to the presenter,
                // whose reply arrives in onLogoutSuccess or showErrorMsg.
                if (TextUtil.isEmpty( App.getInstance().getToken() )) {
                    UIUtils.startActivity( getActivity(), LoginActivity.class );
                    ToastUtil.show( getActivity(), "您还没有登录" );
                } else {
                    presenter.doLogout( App.getInstance().getUserInfo().getMid(), App.getInstance().getToken() );
                }
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Token and user info are cleared before leaving, so the token checks in onClick send the
        // user to login from here on.
        App.getInstance().clearToken();
        App.getInstance().clearUserInfo();
        ToastUtil.show( getActivity(), "退出成功" );
        UIUtils.startActivity( getActivity(), LoginActivity.class );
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
        // The dialog is dismissed first, so any error, handled or not, leaves no loading dialog on
        // screen. msg must not be null, since equals is called on it.
        loadingDialog.dismiss();
        LogUtil.e( "##错误##" + msg );
        // "-2" is handled like a logout: a toast says the login has expired, the token and user
        // info are cleared, and the login screen opens. "-1" only shows a toast, and any other
        // message is only logged.
        if (msg.equals( "-2" )) {
            ToastUtil.show( getActivity(), "登录信息已过期，请重新登录" );
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity( getActivity(), LoginActivity.class );
        } else if (msg.equals( "-1" )) {
            ToastUtil.show( getActivity(), "非法请求" );
        }
    }
}
