/*
 * Lets the user enter a bill total, applies a discount rate fetched for the id passed in the
 * intent extra jigou_id, and places a discount order. onCreate reads that id and requests the
 * rate; onGetDiscountSuccess stores it in mDiscount and describes it in tvDiscount. Each edit of
 * etPay recomputes actualPay and enables the confirm button only when the amount exceeds 0.01.
 * Confirming sends the id and the entered total to the presenter, and a successful order opens
 * PaymentActivity.
 */
package com.ixvafen.yaoxue.modules.pay.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.ixvafen.yaoxue.bean.AddOrderResultBean;
import com.ixvafen.yaoxue.bean.DiscountBean;
import com.ixvafen.yaoxue.common.utils.LogUtil;
import com.ixvafen.yaoxue.common.utils.TextUtil;
import com.ixvafen.yaoxue.common.utils.ToastUtil;
import com.ixvafen.yaoxue.common.utils.UIUtils;
import com.ixvafen.yaoxue.common.views.DeletableEditText;
import com.ixvafen.yaoxue.common.views.TitleBar;
import com.ixvafen.yaoxue.modules.login.ui.LoginActivity;
import com.ixvafen.yaoxue.modules.pay.presenter.DiscountPresenterImpl;
import com.ixvafen.yaoxue.modules.pay.view.DiscountView;

import java.math.BigDecimal;

public class DiscountOrderActivity extends BaseMvpActivity<DiscountView, DiscountPresenterImpl> implements DiscountView {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_discount_order_pay)
    DeletableEditText etPay;
    @Bind(R.id.tv_discount_order_discount)
    TextView tvDiscount;
    @Bind(R.id.tv_discount_order_actual_pay)
    TextView tvActualPay;
    @Bind(R.id.btn_discount_order_confirm)
    Button btnConfirm;
    /**
     * Starts at 1.00, so amounts typed before the rate arrives are shown undiscounted; it is
     * replaced in onGetDiscountSuccess.
     */
    private BigDecimal mDiscount = new BigDecimal("1.00");//折扣系数
    private BigDecimal actualPay = new BigDecimal("0.00");//实际支付价格
    private String mId;//机构id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_order);
        // Views must be bound before initTitle and initView, which both use the bound fields.
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("jigou_id");
        presenter.doGetDiscount(mId);
        initTitle();
        initView();
    }

    private void initView() {
        btnConfirm.setAlpha(0.5f);
        etPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets to the disabled state.
                if (s.length() == 0) {
                    unAbledConfirmButton();
                } else if (s.toString().equals(".")) {
                    unAbledConfirmButton();
                } else {
                    // Example: input 100 with mDiscount 0.85 gives 85.00; scale 2 with HALF_UP
                    // rounds 12.345 to 12.35.
                    actualPay = (new BigDecimal("" + s)).multiply(mDiscount).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // compareTo returns 1 only when actualPay is strictly greater, so a rounded
                    // 0.01 keeps the button disabled (input 0.01 at rate 0.85 gives 0.0085, which
                    // rounds up to 0.01).
                    if (actualPay.compareTo(new BigDecimal("0.01")) == 1) {
                        String showActualPay = "实付:¥" + actualPay;
                        SpannableString sp = new SpannableString(showActualPay);
                        // Index 3 is the ¥ sign after the three-character label, so the sign and
                        // the amount are red.
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 3, showActualPay.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvActualPay.setText(sp);
                        btnConfirm.setText("确认支付(¥" + actualPay + ")");
                        btnConfirm.setAlpha(1);
                        btnConfirm.setEnabled(true);
                    } else {
                        unAbledConfirmButton();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void unAbledConfirmButton() {
        // Resetting actualPay matters because onClick checks this value, not the button state,
        // before ordering.
        actualPay = new BigDecimal("0.00");
        tvActualPay.setText("实付:¥" + actualPay);
        btnConfirm.setText("确认支付");
        btnConfirm.setAlpha(0.5f);
        btnConfirm.setEnabled(false);
    }

    @Override
    public DiscountPresenterImpl initPresenter() {
        return new DiscountPresenterImpl(this);
    }

    private void initTitle() {
        mTitleBar.setTitle(0, "", "优惠买单", 0, "", null, null);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftImageResource(R.drawable.nav_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_discount_order_confirm)
    public void onClick() {
        // Validation runs here regardless of the button's enabled state, in this order: blank
        // text, then an actualPay not above zero, then a blank id, which does nothing at all.
        if (TextUtil.isEmpty(etPay.getText().toString().trim())) {
            ToastUtil.show(this, "请输入消费总额");
        } else if (actualPay.compareTo(new BigDecimal("0")) != 1) {
            ToastUtil.show(this, "请输入大于0的消费总额");
        } else if (!TextUtil.isEmpty(mId)) {
            // The entered total, not the discounted actualPay, is sent as pay.
            presenter.doAddDiscountOrder(mId,""+etPay.getText().toString().trim());
        }
    }

    @Override
    public void onGetDiscountSuccess(DiscountBean discountBean) {
        // The rate string is parsed as-is; only the exact string 1 counts as no discount.
        mDiscount = new BigDecimal(discountBean.getDiscount());
        if (discountBean.getDiscount().equals("1")) {
            tvDiscount.setText("暂无优惠");
        } else {
            // Example: rate 0.85 becomes 85, giving 注:买单立享85折优惠, where characters 6 to 8 are 85折
            // and are colored red.
            String showDiscount = "注:买单立享" + mDiscount.multiply(new BigDecimal("100")).intValue() + "折优惠";
            if (showDiscount.contains("0")) {
                // Removes every zero; for example, rate 0.8 gives 80 and then 8折, so the red span
                // shrinks to characters 6 and 7.
                showDiscount = showDiscount.replaceAll("0", "");
                SpannableString sp = new SpannableString(showDiscount);
                sp.setSpan(new ForegroundColorSpan(Color.RED), 6, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDiscount.setText(sp);
            } else {
                SpannableString sp = new SpannableString(showDiscount);
                sp.setSpan(new ForegroundColorSpan(Color.RED), 6, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDiscount.setText(sp);
            }

        }
    }

    @Override
    public void onAddDiscountOrderSuccess(AddOrderResultBean addOrderResultBean) {
        ToastUtil.show(this,"下单成功");
        Intent intent=new Intent(this,PaymentActivity.class);
        intent.putExtra("addOrderResultBean",addOrderResultBean);
        // JIGOU_PAY is the style that PayPresenterImpl routes to the discount payment calls.
        intent.putExtra("style_pay", Constants.JIGOU_PAY);
        intent.putExtra("jigou_id",mId);
        startActivity(intent);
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
        // The dialog is dismissed on every error message, whichever presenter sent it.
        loadingDialog.dismiss();
        LogUtil.e("##错误##"+msg);
        // The codes -2 and -1 arrive as the exception message; -2 clears the stored token and user
        // info and opens login, while any other message is only logged.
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
