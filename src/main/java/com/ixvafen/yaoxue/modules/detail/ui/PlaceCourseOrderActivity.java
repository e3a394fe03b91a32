/*
 * Shows one course for ordering together with the user's default delivery address. onCreate binds
 * the views, reads the CourseDetailBean passed in the intent and sets up the title bar. It then
 * asks the presenter for the default address using the stored user mid and token. The presenter
 * answers through onGetDefaultAddressSuccess, which fills the name, phone and address views, or
 * through showErrorMsg. The loading callbacks show and dismiss the inherited loadingDialog.
 */
package com.ixvafen.yaoxue.modules.detail.ui;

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
import com.ixvafen.yaoxue.adapter.CourseAdapter;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddressBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.ListViewForScrollView;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.presenter.PlaceCourseOrderPresenterImpl;
import com.ixvafen.yaoxue.modules.detail.view.PlaceCourseOrderView;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class PlaceCourseOrderActivity extends BaseMvpActivity<PlaceCourseOrderView, PlaceCourseOrderPresenterImpl>
		implements PlaceCourseOrderView
{
	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.btn_place_course_order_pay)
	Button btnOrderPay;
	@Bind(R.id.tv_place_course_order_pay_sum)
	TextView tvPaySum;
	@Bind(R.id.tv_place_course_order_name)
	TextView tvName;
	@Bind(R.id.tv_place_course_order_tel)
	TextView tvTel;
	@Bind(R.id.tv_place_course_order_address)
	TextView tvAddress;
	@Bind(R.id.rl_place_course_order_address_info)
	RelativeLayout rlAddressInfo;
	@Bind(R.id.lv_place_course_order)
	ListViewForScrollView lvCourse;

	private CourseAdapter mAdapter;
	/**
	 * List form of the course that was passed in; onCreate adds exactly one entry.
	 */
	private List<CourseDetailBean> mCourseData = new ArrayList<>();
	private CourseDetailBean mCourseDetailBean;
	/**
	 * Id of the address set by onGetDefaultAddressSuccess; it stays null until that callback runs.
	 */
	private String mAddressId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_course_order);

		// Binding must come before initTitle and the address callbacks, because they all use the
		// bound view fields.
		ButterKnife.bind(this);

		mCourseDetailBean = (CourseDetailBean) getIntent().getSerializableExtra("course_detail_bean");
		mCourseData.add(mCourseDetailBean);
		// Calling toString here requires the intent to carry a CourseDetailBean under
		// course_detail_bean; without one this line throws.
		LogUtil.e("mCourseDetailBean==", mCourseDetailBean.toString());

		initTitle();
		presenter.doGetDefaultAddress(App.getInstance().getUserInfo().getMid(), App.getInstance().getToken());
		initView();
	}

	@Override
	public PlaceCourseOrderPresenterImpl initPresenter()
	{
		return new PlaceCourseOrderPresenterImpl(this);
	}
	
	private void initTitle()
	{
		//设置数据与点击
		mTitleBar.setTitle(0, "", "核对订单", 0, "", null , null );
		mTitleBar.setTitleColor(Color.BLACK);
		mTitleBar.setLeftImageResource(R.drawable.nav_back);

		// The back arrow only closes this screen.
		mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回
            }
        });
	}

	@OnClick({ R.id.btn_place_course_order_pay, R.id.rl_place_course_order_address_info })
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_place_course_order_pay:
				break;
			case R.id.rl_place_course_order_address_info:
				break;
		}
	}

	private void initView()
	{
	}

	public void onGetDefaultAddressSuccess(AddressBean addressBean)
	{
		mAddressId = addressBean.getId();
		tvName.setText(addressBean.getConsignee());
		tvTel.setText(addressBean.getTel());
		// The address parts are joined with no separator, in the order province, city, area, then
		// street address.
		tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
	}

	@Override
	public void showLoading()
	{
		loadingDialog.show();
	}

	@Override
	public void hideLoading()
	{
		loadingDialog.dismiss();
	}

	@Override
	public void showErrorMsg(String msg)
	{
		// The dialog is dismissed before any message handling, so it never stays up after a
		// failure.
		loadingDialog.dismiss();
		LogUtil.e("##错误##" + msg);
		// msg is a code string and must be non-null. -2 clears the stored token and user info and
		// opens LoginActivity. -1 only shows a toast. Any other value is only logged.
		if (msg.equals("-2"))
		{
			ToastUtil.show(this, "登录信息已过期，请重新登录");
			App.getInstance().clearToken();
			App.getInstance().clearUserInfo();
			UIUtils.startActivity(this, LoginActivity.class);
		} else if (msg.equals("-1"))
			ToastUtil.show(this, "非法请求");
	}
}
