/*
 * Screen for entering a new delivery address: consignee, phone, area and detail, which
 * AddressPresenterImpl submits with the user's mid and token. The area is picked on
 * SelectProvinceActivity, which this screen opens after setting Constants.isFromAdd. When the
 * activity restarts with that flag set, onRestart posts message 0 to myHandler. The handler copies
 * the shared Constants PROVINCE, CITY and AREA into this screen's fields and shows them in tvArea.
 * Save checks the four inputs in order and stops at the first empty one. A successful add shows a
 * toast and closes the screen, while error codes "-2" and "-1" get special handling in
 * showErrorMsg.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.IdResultBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextWatcherUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.AddressPresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.AddressView;

import java.util.List;

public class AddAddrActivity extends BaseMvpActivity<AddressView,AddressPresenterImpl> implements AddressView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_add_address_consignee)
    DeletableEditText etConsignee;
    @Bind(R.id.et_add_address_tel)
    DeletableEditText etTel;
    @Bind(R.id.tv_add_address_area)
    TextView tvArea;
    @Bind(R.id.et_add_address_detail)
    DeletableEditText etAddressDetail;
    @Bind(R.id.btn_add_address_save)
    Button btnSave;
    @Bind(R.id.rl_add_address_select_area)
    RelativeLayout rlSelectArea;

    /**
     * Text fields are read from the inputs only at save time; province, city and area are set only
     * by myHandler after an area selection.
     */
    private String consignee;
    private String tel;
    private String province;
    private String city;
    private String area;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addr);
        // Binding must come before initTitle and initView, which both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    @Override
    public AddressPresenterImpl initPresenter() {
        return new AddressPresenterImpl(this);
    }

    private void initTitle() {
        // Only the centre title, "添加地址", is set; both side slots get 0, empty text and no
        // listeners, and the left button is configured separately below.
        mTitleBar.setTitle(0,"","添加地址",0,"", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Each input gets its own watcher with the numeric argument 12, 11 or 32 for consignee,
        // phone and detail respectively.
        etConsignee.addTextChangedListener(new TextWatcherUtil(this, etConsignee, 12));
        etTel.addTextChangedListener(new TextWatcherUtil(this, etTel, 11));
        etAddressDetail.addTextChangedListener(new TextWatcherUtil(this, etAddressDetail, 32));
    }

    /**
     * This screen only adds addresses, so the list, update and delete callbacks of AddressView are
     * left empty.
     */
    @Override
    public void onGetAddressSuccess(List<AddressBean> addressList) {

    }

    @Override
    public void onAddAddressSuccess(IdResultBean idResultBean) {
        ToastUtil.show(this,"添加成功");
        finish();
    }

    @Override
    public void onUpdateAddressSuccess(IdResultBean idResultBean) {

    }

    @Override
    public void onDeleteAddressSuccess(IdResultBean idResultBean) {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Dismisses loading and logs every message. "-2" clears the stored token and user info and
     * opens LoginActivity, and "-1" shows an illegal-request toast. Any other message is logged
     * but not shown.
     */
    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        if (msg.equals("-2")){
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        }else if (msg.equals("-1")){
            ToastUtil.show(this, "非法请求");
        }
    }

    @OnClick({R.id.rl_add_address_select_area, R.id.btn_add_address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_address_select_area:
                // isFromAdd tells onRestart to pick up the chosen area on return; isFromSelet is
                // cleared so the shared flags point to this screen as the caller.
                Constants.isFromAdd=true;
                Constants.isFromSelet=false;
                startActivity(new Intent(AddAddrActivity.this, SelectProvinceActivity.class));
                break;
            case R.id.btn_add_address_save:
                // Each check trims first, so input made only of spaces counts as empty; the toast
                // uses a duration argument of 1000.
                if (TextUtils.isEmpty(etConsignee.getText().toString().trim())){
                    ToastUtil.show(this,"请输入收货人",1000);
                    return;
                }
                if (TextUtils.isEmpty(etTel.getText().toString().trim())){
                    ToastUtil.show(this,"请输入手机号",1000);
                    return;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString().trim())){
                    ToastUtil.show(this,"请选择所在地区",1000);
                    return;
                }
                if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())){
                    ToastUtil.show(this,"请输入详细地址",1000);
                    return;
                }else {
                    consignee = etConsignee.getText().toString().trim();
                    tel = etTel.getText().toString().trim();
                    address = etAddressDetail.getText().toString().trim();
                    // Province, city and area come from the last handled selection, not from
                    // tvArea's text, and the user's mid and token come from the App singleton.
                    presenter.doAddAddress(App.getInstance().getUserInfo().getMid(), consignee, tel, province, city, area,
                            address, App.getInstance().getToken());
                }
                break;
        }
    }

    /**
     * Message 0 is the only case handled; other what values fall through to the default handling.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    province= Constants.PROVINCE;
                    city= Constants.CITY;
                    area= Constants.AREA;
                    // The parts are joined with no separator, so province "A", city "B" and area
                    // "C" display as "ABC".
                    tvArea.setText(province + city + area);
                    // 0xFF333333 is a fully opaque dark grey, changing the area text from its
                    // initial look once a real area is shown.
                    tvArea.setTextColor(0xFF333333);
                    LogUtil.e("mTvSelectArea==",tvArea.getText().toString().trim());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("AddAddressActivity", "onRestart");
        // The flag is reset right after posting, so later restarts, such as returning from another
        // screen, do not reapply the area. The handler runs on a later main-loop turn, reading
        // Constants at that time.
        if (Constants.isFromAdd) {
            myHandler.sendEmptyMessage(0);
            Constants.isFromAdd = false;
            LogUtil.e("AddAddressActivity","地区=="+Constants.PROVINCE+Constants.CITY+Constants.AREA);
        }
    }
}
