/*
 * Shows one placed order and pays it. onCreate reads the order extras and shows them. A tap on pay
 * shows the loading dialog and asks the presenter for Alipay or WeChat parameters, depending on
 * the radio button. The presenter answers through one of six success callbacks, which hide the
 * dialog and hand off to aliPay or wechatPay, or through showErrorMsg. An Alipay result returns
 * from a worker thread to onAliPayResult. A WeChat result is picked up in onResume through
 * isWaitingWechat and the static Constants.WECHATPAY_RESULT. Both success paths end in onPaid.
 */
package com.ixvafen.yaoxue.modules.pay.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.App;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BaseMvpActivity;
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.CourseDetailBean;
import com.ixvafen.yaoxue.bean.WechatPayBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.detail.ui.JigouDetailActivity;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.presenter.PayPresenterImpl;
import com.ixvafen.yaoxue.modules.pay.view.PayView;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyBookDetailActivity;
import com.ixvafen.yaoxue.modules.userinfo.ui.MyCourseDetailActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays an order placed by CourseDetailActivity (style_pay 1), PlaceBookOrderActivity (2) or
 * DiscountOrderActivity (3) with WeChat or Alipay. A paid order sets Constants.isFromPayment and
 * opens the bought item (course or book by order_no, institution by jigou_id), whose back
 * handlers read that flag.
 */
public class PaymentActivity extends BaseMvpActivity<PayView, PayPresenterImpl> implements PayView {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_payment_name)
    TextView tvName;
    @Bind(R.id.tv_payment_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_payment_amount)
    TextView tvAmount;
    @Bind(R.id.rb_payment_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.btn_payment_pay)
    Button btnPay;

    private int mStylePay;//1 课程 2 图书 3 机构优惠买单
    private AddOrderResultBean mAddOrderResultBean;
    private CourseDetailBean mCourseDetailBean;//只有课程订单有
    private String mJigouId;//只有优惠买单有
    /**
     * Set when a request went to WeChat. WXPayEntryActivity writes the result into
     * Constants.WECHATPAY_RESULT and finishes, so onResume reads it once this is set.
     */
    private boolean isWaitingWechat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // getIntExtra falls back to 0 when the extra is absent. No case in onPaid matches 0, so a
        // paid order would then only show the toast and finish.
        mStylePay = getIntent().getIntExtra(Constants.STYLE_PAY, 0);
        // initView and onClick dereference this bean without a null check, so every caller has to
        // pass it.
        mAddOrderResultBean = (AddOrderResultBean) getIntent().getSerializableExtra(Constants.ADD_ORDER_RESULT_BEAN);
        mCourseDetailBean = (CourseDetailBean) getIntent().getSerializableExtra(Constants.COURSE_DETAIL_BEAN);
        mJigouId = getIntent().getStringExtra(Constants.JIGOU_ID);
        initTitle();
        initView();
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "订单支付", 0, "", null, null);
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
        // Only course orders carry a CourseDetailBean, so book and discount orders hide the name
        // row instead of showing an empty one.
        if (mCourseDetailBean != null) {
            tvName.setText(mCourseDetailBean.getName());
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }
        tvOrderNo.setText(mAddOrderResultBean.getOrder_no());
        // This is plain string concatenation of whatever the server sent. An amount of "99.00"
        // shows as "¥99.00", with no formatting or rounding here.
        tvAmount.setText("¥" + mAddOrderResultBean.getOrder_amount());
    }

    @Override
    public PayPresenterImpl initPresenter() {
        return new PayPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start and after any other screen. The flag limits the check
        // to returns from WeChat, and it is cleared first so the result is handled only once.
        if (isWaitingWechat) {
            isWaitingWechat = false;
            boolean paid = Constants.WECHATPAY_RESULT;
            // Reset once read, so an old result is never taken for the next payment.
            Constants.WECHATPAY_RESULT = false;
            if (paid) {
                onPaid();
            } else {
                ToastUtil.show(this, "支付失败");
            }
        }
    }

    @OnClick(R.id.btn_payment_pay)
    public void onClick() {
        // The presenter shows no loading itself; the callbacks and showErrorMsg hide it.
        showLoading();
        // Any state other than Alipay checked sends a WeChat request.
        if (rbAlipay.isChecked()) {
            presenter.doAliPay(mAddOrderResultBean.getOrder_no(), mStylePay);
        } else {
            presenter.doPostWechatPay(mAddOrderResultBean.getOrder_no(), mStylePay);
        }
    }

    /**
     * The three WeChat callbacks and the three Alipay callbacks differ only in which presenter
     * request succeeded. Each one hides the dialog that onClick showed before handing off.
     */
    @Override
    public void onPostCourseWechatPaySuccess(WechatPayBean result) {
        hideLoading();
        wechatPay(result);
    }

    @Override
    public void onPostBookWechatPaySuccess(WechatPayBean result) {
        hideLoading();
        wechatPay(result);
    }

    @Override
    public void onPostJigouWechatPaySuccess(WechatPayBean result) {
        hideLoading();
        wechatPay(result);
    }

    @Override
    public void onCourseAliPaySuccess(AliPayBean result) {
        hideLoading();
        aliPay(result.getOrder_string());
    }

    @Override
    public void onBookAliPaySuccess(AliPayBean result) {
        hideLoading();
        aliPay(result.getOrder_string());
    }

    @Override
    public void onJigouDiscountAliPaySuccess(AliPayBean result) {
        hideLoading();
        aliPay(result.getOrder_string());
    }

    /**
     * Hands the pay parameters to WeChat. The answer comes back through WXPayEntryActivity.
     */
    private void wechatPay(WechatPayBean bean) {
        // Every field is copied unchanged from the server's answer into WeChat's request object.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // The app id is registered with WeChat before the request is sent on the same api
        // instance.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        // This is set before sendReq, so the flag is already in place when WeChat returns and
        // onResume runs.
        isWaitingWechat = true;
        api.sendReq(req);
    }

    /**
     * PayTask blocks, so it runs on a worker thread; the result is handled on the main thread.
     */
    private void aliPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                // payV2 blocks until the user finishes in Alipay. The true argument asks the SDK
                // to show its own loading view, and the returned map carries the outcome under
                // keys such as "resultStatus".
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                // Toasts and starting activities must happen on the main thread, so the result is
                // posted back rather than handled here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAliPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onAliPayResult(Map<String, String> result) {
        String resultStatus = result.get("resultStatus");
        LogUtil.e("支付宝支付结果==" + resultStatus);
        // The constant goes on the left, so a missing status (null) fails both checks and takes
        // the failure toast instead of throwing. "9000" is handled as paid and "6001" as
        // cancelled.
        if ("9000".equals(resultStatus)) {
            onPaid();
        } else if ("6001".equals(resultStatus)) {
            ToastUtil.show(this, "支付已取消");
        } else {
            ToastUtil.show(this, "支付失败");
        }
    }

    /**
     * The detail screens opened here read and clear isFromPayment, and route back through the
     * matching Find* list.
     */
    private void onPaid() {
        ToastUtil.show(this, "支付成功");
        Constants.isFromPayment = true;
        // The switch has no default. Any other style value only shows the toast, sets the flag and
        // finishes.
        switch (mStylePay) {
            case Constants.COURSE_PAY:
                UIUtils.startActivity(this, MyCourseDetailActivity.class, mAddOrderResultBean.getOrder_no(), Constants.ORDER_NO);
                break;
            case Constants.BOOK_PAY:
                UIUtils.startActivity(this, MyBookDetailActivity.class, mAddOrderResultBean.getOrder_no(), Constants.ORDER_NO);
                break;
            case Constants.JIGOU_PAY:
                UIUtils.startActivity(this, JigouDetailActivity.class, mJigouId, Constants.JIGOU_ID);
                break;
        }
        // This screen is finished after the detail screen starts, so Back from the detail does not
        // return to an already paid order.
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
        // The dialog is dismissed here as well as in hideLoading, because an error replaces the
        // success callback that would have hidden it.
        loadingDialog.dismiss();
        LogUtil.e("##错误##" + msg);
        // The presenter forwards e.getMessage() unchecked, so msg may be null.
        if ("-2".equals(msg)) {
            // A "-2" message clears the stored token and user info before opening LoginActivity,
            // so the login screen starts without a session. A null or empty message shows no toast
            // at all.
            ToastUtil.show(this, "登录信息已过期，请重新登录");
            App.getInstance().clearToken();
            App.getInstance().clearUserInfo();
            UIUtils.startActivity(this, LoginActivity.class);
        } else if ("-1".equals(msg)) {
            ToastUtil.show(this, "非法请求");
        } else if (!TextUtil.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }
}
