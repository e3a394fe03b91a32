/*
 * Shows an order check page for one book before payment. The book comes from the intent and fills
 * the price label and a one-entry list, while the presenter is asked for the user's default
 * address. The address can come from that request or from the address list opened for a result,
 * and both paths store it in mAddressBean and mAddressId. The pay button sends an order only once
 * an address id exists, and a successful order opens PaymentActivity. Error codes from the
 * presenter become toasts, and one of them sends the user to log in again.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.adapter.OrderBookAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.BookDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.ListViewForScrollView;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.presenter.PlaceBookOrderPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.PlaceBookOrderView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.ui.PaymentActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.AddAddrActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 核对订单页
 */

public class PlaceBookOrderActivity extends BaseMvpActivity<PlaceBookOrderView, PlaceBookOrderPresenterImpl>
        implements PlaceBookOrderView {

    /**
     * Request code for the address list; onActivityResult takes an address only for this code.
     */
    private static final int SELECT_ADDRESS = 103;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.btn_place_book_order_pay)
    Button btnPay;
    @Bind(R.id.tv_place_book_order_pay_sum)
    TextView tvPaySum;
    @Bind(R.id.tv_place_book_order_name)
    TextView tvName;
    @Bind(R.id.tv_place_book_order_tel)
    TextView tvTel;
    @Bind(R.id.tv_place_book_order_address)
    TextView tvAddress;
    @Bind(R.id.rl_place_book_order_address_info)
    RelativeLayout rlAddressInfo;
    @Bind(R.id.lv_place_book_order)
    ListViewForScrollView lvBook;
    @Bind(R.id.rl_add_address)
    RelativeLayout rlAddAddress;

    /**
     * One-entry list holding the book from the intent, so OrderBookAdapter can display it.
     */
    private List<BookDetailBean> mBookData = new ArrayList<>();
    private OrderBookAdapter mAdapter;
    private BookDetailBean mBookDetailBean;
    /**
     * Current shipping address, set by the default-address callback or by the address list result;
     * onRestart reloads the default only while it is null.
     */
    private AddressBean mAddressBean;
    private String mBookId;
    /**
     * Needed together with mBookId before the pay button sends anything.
     */
    private String mAddressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to precede ButterKnife.bind, which looks the views up in the content
        // view.
        setContentView(R.layout.activity_place_book_order);
        ButterKnife.bind(this);
        // The caller must put a BookDetailBean under "book_detail_bean"; every later step reads
        // from it.
        mBookDetailBean = (BookDetailBean) getIntent().getSerializableExtra("book_detail_bean");
        mBookId = mBookDetailBean.getId();
        mBookData.add(mBookDetailBean);
        initTitle();
        // Asks the inherited presenter, usable once super.onCreate has returned, for the default
        // address using the stored member id and token. getUserInfo() is dereferenced, so a
        // logged-in user is assumed.
        presenter.doGetDefaultAddress(App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
        initView();
        LogUtil.e("mBookDetailBean==", mBookDetailBean.toString());
    }

    @Override
    public PlaceBookOrderPresenterImpl initPresenter() {
        return new PlaceBookOrderPresenterImpl(this);
    }


    private void initTitle() {
        mTitleBar.setTitle(0, "", "核对订单", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        // The back arrow closes this screen without creating an order.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Prefixes the yuan sign to the book's price: a price whose text is 39.50 shows as ￥39.50.
        tvPaySum.setText("￥" + mBookDetailBean.getPrice());
        mAdapter = new OrderBookAdapter(this, mBookData);
        lvBook.setAdapter(mAdapter);
    }

    @OnClick({R.id.rl_add_address, R.id.btn_place_book_order_pay, R.id.rl_place_book_order_address_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_address:
                UIUtils.startActivity(this, AddAddrActivity.class);
                break;
            case R.id.btn_place_book_order_pay:
                // Without an address id (no default found and none picked) the tap does nothing
                // and gives no feedback.
                if (mAddressId != null && mBookId != null) {
                    presenter.doAddBookOrder(mAddressId, mBookId);
                }

                break;
            case R.id.rl_place_book_order_address_info:
                // Shared static flag set just before the address list opens for a result; the
                // chosen address comes back in onActivityResult under SELECT_ADDRESS.
                Constants.isSelectAddress = true;
                Intent addressIntent = new Intent(this, MyAddressActivity.class);
                startActivityForResult(addressIntent, SELECT_ADDRESS);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("PlaceBookOrderActivity", "onRestart");
        // AddAddrActivity is started without a result, so returning to this page without an address
        // reloads the default address to pick up one added there; a shown or picked one stays.
        if (mAddressBean == null) {
            presenter.doGetDefaultAddress(App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
        }
    }

    /**
     * A null answer leaves the add-address row as it is; otherwise that row is hidden, the address
     * row shown, and the address stored for the pay button and onRestart. The full address joins
     * province, city, area and street with no separators, so "A", "B", "C" and "12 D St" give
     * "ABC12 D St".
     */
    @Override
    public void onGetDefaultAddressSuccess(AddressBean addressBean) {
        if (addressBean != null) {
            rlAddAddress.setVisibility(View.GONE);
            rlAddressInfo.setVisibility(View.VISIBLE);
            mAddressBean = addressBean;
            mAddressId = addressBean.getId();
            tvName.setText(addressBean.getConsignee());
            tvTel.setText(addressBean.getTel());
            tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea()
                    + addressBean.getAddress());
        }
    }

    /**
     * The screen stays on the back stack under PaymentActivity, which gets the result bean and the
     * BOOK_PAY style.
     */
    @Override
    public void onAddBookOrderSuccess(AddOrderResultBean addOrderResultBean) {
        ToastUtil.show(this, "下单成功");
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("addOrderResultBean", addOrderResultBean);
        intent.putExtra("style_pay", Constants.BOOK_PAY);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so backing out of the address list keeps the current address;
        // within it only SELECT_ADDRESS is acted on.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SELECT_ADDRESS:
                        // The address list must return an AddressBean under "address_bean"; name,
                        // phone and joined address text are then refreshed the same way as for the
                        // default address.
                        mAddressBean = (AddressBean) data.getSerializableExtra("address_bean");
                        LogUtil.e("onActivityResultAddressBean###", mAddressBean.toString());
                        mAddressId = mAddressBean.getId();
                        tvName.setText(mAddressBean.getConsignee());
                        tvTel.setText(mAddressBean.getTel());
                        tvAddress.setText(mAddressBean.getProvince() + mAddressBean.getCity() + mAddressBean.getArea()
                                + mAddressBean.getAddress());
                        break;
                }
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
        // The loading dialog is dismissed first so it does not stay up after a failed request;
        // then "-2" clears token and user info and opens LoginActivity, "-1" shows a toast, and
        // any other message is dropped without notice. msg must not be null.
        loadingDialog.dismiss();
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
