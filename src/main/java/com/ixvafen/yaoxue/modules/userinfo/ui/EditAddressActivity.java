/*
 * Edits an existing shipping address. The address passed in the intent pre-fills the form, and
 * saving sends the form, the stored id and the province, city and area to the presenter as an
 * update. Picking an area opens SelectProvinceActivity after setting a shared flag in Constants.
 * When this screen restarts with the flag on, a handler message copies the chosen region from
 * Constants into the fields and the area label. Results come back through the AddressView
 * callbacks, and only update success, loading and errors act here.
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

public class EditAddressActivity extends BaseMvpActivity<AddressView,AddressPresenterImpl> implements AddressView {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_edit_address_consignee)
    DeletableEditText etConsignee;
    @Bind(R.id.et_edit_address_tel)
    DeletableEditText etTel;
    @Bind(R.id.tv_edit_address_area)
    TextView tvArea;                //地区
    @Bind(R.id.rl_edit_address_select_area)
    RelativeLayout rlSelectArea;
    @Bind(R.id.et_edit_address_detail)
    DeletableEditText etAddressDetail;              //详细地址
    @Bind(R.id.btn_edit_address_save)
    Button btnSave;

    /**
     * Values sent with the update. address_id, province, city and area come from the intent's bean
     * or the area picker; consignee, tel and address are read from the form at save time.
     */
    private String address_id;
    private String consignee;
    private String tel;
    private String province;
    private String city;
    private String area;
    private String address;
    private AddressBean mAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // Without an "address_bean" extra this is null, so the form starts empty and address_id
        // stays null.
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("address_bean");
        initTitle();
        initView();
    }

    @Override
    public AddressPresenterImpl initPresenter() {
        return new AddressPresenterImpl(this);
    }


    private void initTitle(){
        mTitleBar.setTitle(0, "", "编辑地址", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView(){
        if (mAddressBean!= null){
            address_id = mAddressBean.getId();
            province = mAddressBean.getProvince();
            city = mAddressBean.getCity();
            area = mAddressBean.getArea();
            etConsignee.setText(mAddressBean.getConsignee());
            etTel.setText(mAddressBean.getTel());
            // Parts are joined with single spaces here, but the handler joins a newly picked
            // region without them.
            tvArea.setText(mAddressBean.getProvince()+" "+mAddressBean.getCity()+" "+mAddressBean.getArea());
            etAddressDetail.setText(mAddressBean.getAddress());
        }
        etConsignee.addTextChangedListener(new TextWatcherUtil(this, etConsignee, 12));
        etTel.addTextChangedListener(new TextWatcherUtil(this,etTel,11));
        etAddressDetail.addTextChangedListener(new TextWatcherUtil(this,etAddressDetail,32));
    }

    @OnClick({R.id.rl_edit_address_select_area,R.id.btn_edit_address_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_edit_address_select_area: //选择省市县地区
                // Set before leaving so that onRestart knows to pull the selection back from
                // Constants.
                Constants.isFromAdd = true;
                Constants.isFromSelet = false;
                startActivity(new Intent(this,SelectProvinceActivity.class));
                break;
            case R.id.btn_edit_address_save:
                // Checks run in form order and only the first blank field is reported. Trimming
                // makes a field of spaces count as blank, so a consignee of "  " stops at the
                // first toast.
                if (TextUtils.isEmpty(etConsignee.getText().toString().trim())){
                    ToastUtil.show(this,"请输入收货人",1000);
                }else if (TextUtils.isEmpty(etTel.getText().toString().trim())){
                    ToastUtil.show(this,"请输入手机号",1000);
                }else if(TextUtils.isEmpty(tvArea.getText().toString().trim())){
                    ToastUtil.show(this,"请选择所在地区",1000);
                }else if (TextUtils.isEmpty(etAddressDetail.getText().toString().trim())){
                    ToastUtil.show(this,"请输入详细地址",1000);
                }else{
                    consignee = etConsignee.getText().toString().trim();
                    tel = etTel.getText().toString().trim();
                    address = etAddressDetail.getText().toString().trim();
                    // Region values come from the fields, not from tvArea's text, so the label
                    // check above only confirms that some region was shown.
                    presenter.doUpdateAddress(address_id,App.getInstance().getUserInfo().getMid(),consignee,tel,province,city,area,address,App.getInstance().getToken());
                }
                break;
        }

    }

    @Override
    public void onUpdateAddressSuccess(IdResultBean idResultBean) {
        ToastUtil.show(this,"编辑成功");
        UIUtils.startActivity(this, MyAddressActivity.class);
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
     * Only "-2" and "-1" show a message; other codes are only logged. For "-2" the token and user
     * info are cleared and login opens.
     */
    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        if (msg.equals("-2")) {
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if (msg.equals("-1")){
            ToastUtil.show(this, "非法请求");
        }
    }


    /**
     * Created during construction on the main thread, so its messages are handled there and may
     * touch views. Only what == 0 does anything.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    province=Constants.PROVINCE;
                    city=Constants.CITY;
                    area=Constants.AREA;
                    tvArea.setText(province+city+area);
                    tvArea.setTextColor(0xff333333);
                    LogUtil.e("mTvSelectArea==", tvArea.getText().toString().trim());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on coming back to this screen, for example from SelectProvinceActivity. The flag is
     * cleared so a later restart does not reapply the region. The fields update when the posted
     * message is handled, after this method returns.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("EditAddressActivity","onRestart");
        if (Constants.isFromAdd){
            myHandler.sendEmptyMessage(0);
            Constants.isFromAdd=false;
            LogUtil.e("EditAddressActivity","地区=="+Constants.PROVINCE+Constants.CITY+Constants.AREA);
        }
    }

    /**
     * Empty because this screen only sends update requests.
     */
    @Override
    public void onAddAddressSuccess(IdResultBean idResultBean) {

    }

    @Override
    public void onGetAddressSuccess(List<AddressBean> addressList) {

    }

    @Override
    public void onDeleteAddressSuccess(IdResultBean idResultBean) {

    }
}
