/*
 * Loads one purchased course by the order number passed in the "order_no" extra, then shows its
 * images, course and order details, ticket number, redemption state and refund state. The request
 * is made once in onCreate through the same presenter type the course list uses; only the detail
 * callback does any work here. The refund button opens the refund screen with the same order
 * number. Both the title bar's back button and the system back key check a shared flag in
 * Constants: when it is set they clear it, set a second flag and open the course-finding screen
 * instead of closing.
 */
package com.ixvafen.yaoxue.modules.userinfo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.BannerBean;
import com.ixvafen.yaoxue.bean.MyCourseBean;
import com.ixvafen.yaoxue.bean.MyCourseDetailBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.Carousel;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.main.ui.FindCourseActivity;
import com.ixvafen.yaoxue.modules.userinfo.presenter.MyCoursePresenterImpl;
import com.ixvafen.yaoxue.modules.userinfo.view.MyCourseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 课程详情
 */
public class MyCourseDetailActivity extends BaseMvpActivity<MyCourseView, MyCoursePresenterImpl>
        implements MyCourseView {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.crs)
    Carousel carousel;
    @Bind(R.id.tv_my_course_detail_name)
    TextView tvName;
    @Bind(R.id.tv_my_course_detail_total_hour)
    TextView tvTotalHour;
    @Bind(R.id.tv_my_course_detail_consult_time)
    TextView tvConsultTime;
    @Bind(R.id.tv_my_course_detail_class_time)
    TextView tvClassTime;
    @Bind(R.id.tv_my_course_detail_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_my_course_detail_price)
    TextView tvPrice;
    @Bind(R.id.tv_my_course_detail_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_my_course_detail_intro)
    TextView tvIntro;
    @Bind(R.id.tv_my_course_detail_ticket_number)
    TextView tvTicketNumber;
    @Bind(R.id.btn_my_course_detail_refund)
    Button btnRefund;
    @Bind(R.id.tv_my_course_detail_refund_status)
    TextView tvRefundStatus;

    /**
     * Order number from the launching intent; it is used for the detail request and passed on to
     * the refund screen.
     */
    private String mOrderNo;
    private String mCourseId;
    private MyCourseDetailBean mCourseDetailBean;
    /**
     * Created once per activity; each detail response appends its images here before the list is
     * handed to the carousel.
     */
    private List<BannerBean> bannerList = new ArrayList<BannerBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_detail);
        ButterKnife.bind(this);
        // The extra must be read before the request, which needs it; a launch without "order_no"
        // leaves this null.
        mOrderNo = getIntent().getStringExtra("order_no");
        initTitle();
        presenter.doGetMyCourseDetail(App.getInstance().getUserInfo().getMid(),
                mOrderNo, App.getInstance().getToken());
    }

    @Override
    public MyCoursePresenterImpl initPresenter() {
        return new MyCoursePresenterImpl(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitleBar.setTitle(0, "", "课程详情",
                0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isFromPayment first makes the redirect happen only once, and finish()
                // is not called on this path.
                if (Constants.isFromPayment) {
                    Constants.isFromPayment = false;
                    Constants.isFromMyCourseDetail = true;
                    UIUtils.startActivity(MyCourseDetailActivity.this, FindCourseActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.btn_my_course_detail_refund})
    public void onClick(View view) {
        // The binder routes only the refund button here, so the default case does nothing.
        switch (view.getId()) {
            case R.id.btn_my_course_detail_refund:
                UIUtils.startActivity(this, RefundActivity.class, mOrderNo, "order_no");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMyCourseDetailSuccess(MyCourseDetailBean myCourseDetailBean) {
        mCourseDetailBean = myCourseDetailBean;
        // Builds one BannerBean per image entry, in array order; an empty array starts the
        // carousel with no banners.
        for (int i = 0; i < mCourseDetailBean.getImage().length; i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setImage(mCourseDetailBean.getImage()[i]);
            bannerList.add(bannerBean);
        }
        carousel.startup(bannerList);
        tvName.setText(mCourseDetailBean.getName());
        // Hours, times and the intro are shown exactly as returned, with no formatting.
        tvTotalHour.setText(mCourseDetailBean.getTotal_hours());
        tvConsultTime.setText(mCourseDetailBean.getConsult_time());
        tvClassTime.setText(mCourseDetailBean.getClass_time());
        tvOrderTime.setText(mCourseDetailBean.getCreate_time());
        // The price and the ticket number get fixed prefixes (a yuan sign and a ticket label)
        // joined to the raw server value.
        tvPrice.setText("¥" + mCourseDetailBean.getPrice());
        tvTicketNumber.setText("券号:" + myCourseDetailBean.getNumber());
        // Only "0" counts as not yet redeemed; any other is_use value shows the redeemed label and
        // leaves the refund button and the status label as the layout set them.
        if (mCourseDetailBean.getIs_use().equals("0")) {
            tvOrderStatus.setText("未核销");
            // "created" shows the refund button. "handling", "refund" and "denied" show the status
            // label with their own text instead. Any other value leaves both views unchanged.
            if (mCourseDetailBean.getRefund_status().equals("created")) {
                tvRefundStatus.setVisibility(View.GONE);
                btnRefund.setVisibility(View.VISIBLE);
            } else if (mCourseDetailBean.getRefund_status().equals("handling")) {
                btnRefund.setVisibility(View.GONE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText("已申请退款");
            } else if (mCourseDetailBean.getRefund_status().equals("refund")) {
                btnRefund.setVisibility(View.GONE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText("已退款");
            } else if (mCourseDetailBean.getRefund_status().equals("denied")) {
                btnRefund.setVisibility(View.GONE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText("退款被拒绝");
            }
        } else {
            tvOrderStatus.setText("已核销");
        }
        tvIntro.setText(mCourseDetailBean.getIntro());
    }

    @Override
    public void onGetMyCourseSuccess(List<MyCourseBean> myCourseList) {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        // Repeats the title bar's back-button rule; super.onBackPressed() is never called, so the
        // system back key follows the same payment redirect.
        if (Constants.isFromPayment) {
            Constants.isFromPayment = false;
            Constants.isFromMyCourseDetail = true;
            UIUtils.startActivity(this, FindCourseActivity.class);
        } else {
            finish();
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
        // "-2" is treated as an expired login, so the token and user info are cleared before the
        // login screen opens; "-1" only shows a toast, and any other message is just logged.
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
