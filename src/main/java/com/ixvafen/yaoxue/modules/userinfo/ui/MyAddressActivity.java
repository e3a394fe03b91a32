/*
 * Lists the user's saved addresses and, when Constants.isSelectAddress is set, returns the tapped
 * address to the caller. The list is requested from the presenter in onCreate, in onRestart and
 * after each delete; onGetAddressSuccess then shows either the list or the empty view. Delete
 * requests arrive as DeleteItemEvent over EventBus, only while registered between onStart and
 * onStop, and open a confirm dialog whose confirm button calls presenter.doDeleteAddress with the
 * stored id.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.AddressAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.event.DeleteItemEvent;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.AddressPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.AddressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseMvpActivity<AddressView, AddressPresenterImpl>
        implements AddressView, AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_my_address)
    ListView lvMyAddress;
    @Bind(R.id.rl_add_address)
    RelativeLayout rlAddAddress;
    @Bind(R.id.rl_empty_view)
    RelativeLayout mEmptyView;
    private AddressAdapter mAdapter;
    /**
     * Null until the first non-empty result and then replaced by each later non-empty result; an
     * empty result leaves the previous list here.
     */
    private List<AddressBean> mData;
    /**
     * Id from the latest DeleteItemEvent, read when the dialog's confirm button is tapped.
     */
    private String mDelAddressId;
    Holder dialogHolder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);

        initTitle();
        initView();

        // First load, issued after views and the adapter exist so the success callback can fill
        // them.
        presenter.doGetAddressList(App.getInstance().getUserInfo().getMid(),App.getInstance().getToken());
    }

    @Override
    public AddressPresenterImpl initPresenter() {
        return new AddressPresenterImpl(this);
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "地址管理", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAddressActivity.this.finish();
            }
        });
    }

    private void initView() {
        // mData is still null at this point; rows arrive later through setList.
        mAdapter = new AddressAdapter(MyAddressActivity.this, mData);
        lvMyAddress.setAdapter(mAdapter);
        lvMyAddress.setOnItemClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, so an address added in AddAddrActivity shows up.
        presenter.doGetAddressList(App.getInstance().getUserInfo().getMid(),App.getInstance().getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //判断Constants.isSelectAddress标识，如果值为true，则响应地址选项
        if (Constants.isSelectAddress){
            Intent address = new Intent();
            // position indexes mData, which holds the same list handed to the adapter in
            // onGetAddressSuccess.
            address.putExtra("address_bean", mData.get(position));
            setResult(RESULT_OK, address);
            finish();
            // The static flag is reset so that a later visit in normal mode does not return on
            // tap; callers must set it before opening this screen.
            Constants.isSelectAddress = false;
        }
    }

    @OnClick(R.id.rl_add_address)
    public void onClick() {
        UIUtils.startActivity(MyAddressActivity.this, AddAddrActivity.class);
    }

    @Override
    public void onGetAddressSuccess(List<AddressBean> addressBeanList) {
        // A null or empty list switches to the empty view.
        if (addressBeanList == null || addressBeanList.size() == 0) {
            ToastUtil.show(MyAddressActivity.this,"暂无地址信息");
            lvMyAddress.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
            lvMyAddress.setVisibility(View.VISIBLE);
            // Adapter and mData receive the same list, which keeps positions in onItemClick
            // aligned with the rows.
            mAdapter.setList(addressBeanList);
            mData = addressBeanList;
        }
    }

    /**
     * Adding is handled in AddAddrActivity; this screen picks up new entries through the reload in
     * onRestart.
     */
    @Override
    public void onAddAddressSuccess(IdResultBean idResultBean) {

    }

    /**
     * No update reply is handled here.
     */
    @Override
    public void onUpdateAddressSuccess(IdResultBean idBean) {

    }

    @Override
    public void onDeleteAddressSuccess(IdResultBean idResultBean) {
        ToastUtil.show(MyAddressActivity.this,"删除成功");
        // Reloads so the deleted row disappears.
        presenter.doGetAddressList(App.getInstance().getUserInfo().getMid(),App.getInstance().getToken());
    }

    /**
     * MAIN delivery lets the dialog be built on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteItemEvent event) {
        mDelAddressId = event.id;
        showDeleteAddressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register as a subscriber
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the register in onStart, so delete events posted while the screen is stopped are
        // not received.
        EventBus.getDefault().unregister(this);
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
        LogUtil.e("MyAddressActivity", msg);
    // "-2" clears the session and opens login, and "-1" shows a toast; other messages are only
    // logged.
    if (msg.equals("-2")) {
        ToastUtil.show(this, "登录信息已过期，请重新登录");
        App.getInstance().clearToken();
        App.getInstance().clearUserInfo();
        UIUtils.startActivity(this, LoginActivity.class);
    } else if (msg.equals("-1")) {
        ToastUtil.show(this, "非法请求");
    }
    }

    private void showDeleteAddressDialog() {
        // A new holder and dialog are built for each delete request.
        dialogHolder = new ViewHolder(R.layout.dialog_delete_address);
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(dialogHolder)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(dialogClickListener)
                .create();
        dialog.show();
    }

    /**
     * Shared listener for clicks inside the delete dialog; the confirm and cancel view ids pick
     * the branch.
     */
    OnClickListener dialogClickListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.tv_dialog_del_address_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_dialog_del_address_confirm:
                    // No request is sent when no id is stored.
                    if (!TextUtil.isEmpty(mDelAddressId)){
                        presenter.doDeleteAddress(mDelAddressId,App.getInstance().getUserInfo().getMid(),App.getInstance().getToken());

                    }
                    break;
            }
            // Every click that reaches this listener closes the dialog, including a confirm that
            // sent no request.
            dialog.dismiss();
        }
    };

}
