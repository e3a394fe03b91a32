/*
 * Shows a customer-service contact list. onCreate inflates the layout, binds the views, sets up
 * the title bar and an adapter, then asks the presenter for the contacts. The presenter reports
 * back through the ContactView callbacks: a non-empty list goes to the adapter, loading callbacks
 * show or hide the dialog, and the error code "-2" sends the user back to login. The adapter must
 * exist before the request goes out, because the success callback writes straight into it.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.ContactAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.ContactBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.ContactPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.ContactView;

import java.util.List;

public class ContactActivity extends BaseMvpActivity<ContactView,ContactPresenterImpl> implements ContactView,AdapterView.OnItemClickListener{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_contact)
    ListView lvContact;

    List<ContactBean> mData;
    ContactAdapter mContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must follow setContentView, because binding looks up the annotated ids in the layout
        // just inflated.
        ButterKnife.bind(this);
        initTitle();
        initView();
        presenter.doGetContactList();
    }

    @Override
    public ContactPresenterImpl initPresenter() {
        return new ContactPresenterImpl(this);
    }

    private void initView(){
        // mData is still unset at this point; rows appear only once onGetContactSuccess hands a
        // list to setList.
        mContactAdapter = new ContactAdapter(this,mData);
        lvContact.setAdapter(mContactAdapter);

    }

    private void initTitle(){
        mTitleBar.setTitle(0, "", "联系客服", 0, "", null, null);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onGetContactSuccess(List<ContactBean> contactList) {
        // A null or empty result is ignored, so whatever the list already shows stays on screen.
        if (contactList != null && contactList.size() != 0){
            mData = contactList;
            mContactAdapter.setList(contactList);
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
        // Only "-2" and "-1" get a message; any other code is just logged. For "-2" the stored
        // token and user info are cleared before login opens.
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
