/*
 * Receives WeChat SDK callbacks for a payment, records success or failure in the shared static
 * Constants.WECHATPAY_RESULT, and then closes. onCreate binds the views, sets up the title bar,
 * creates the IWXAPI and passes it the launching intent. onNewIntent does the same for intents
 * that arrive while the activity already exists. handleIntent calls back into onResp.
 */
package com.ixvafen.yaoxue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixvafen.yaoxue.R;
import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.common.views.TitleBar;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Bind(R.id.title_bar)TitleBar title_bar;
    @Bind(R.id.tv_pay_result)TextView tv_pay_result;

    private IWXAPI api;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding has to come before initTitle, because initTitle dereferences title_bar.
        ButterKnife.bind(this);
        initTitle();

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
	}

    private void initTitle() {
        title_bar.setTitle(0, "", "支付结果", 0, "", null, null);
        title_bar.setTitleColor(Color.BLACK);
        title_bar.setLeftImageResource(R.drawable.nav_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent that was just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Incoming requests are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // This stays empty for non-payment responses and for unlisted error codes, and in those
        // cases WECHATPAY_RESULT keeps its previous value.
        String resultStr = "";

        // 5: WeChat pay command type
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                // Only errCode 0 sets the flag to true; each of -1 through -5 sets it to false
                // with its own message.
                case 0:
                    resultStr = "正确返回";
                    Constants.WECHATPAY_RESULT = true;
                    break;
                case -1:
                    resultStr = "一般错误";
                    Constants.WECHATPAY_RESULT = false;
                    break;
                case -2:
                    resultStr = "用户取消";
                    Constants.WECHATPAY_RESULT = false;
                    break;
                case -3:
                    resultStr = "发送失败";
                    Constants.WECHATPAY_RESULT = false;
                    break;
                case -4:
                    resultStr = "认证被否决";
                    Constants.WECHATPAY_RESULT = false;
                    break;
                case -5:
                    resultStr = "不支持错误";
                    Constants.WECHATPAY_RESULT = false;
                    break;
                default:
                    break;
            }
        }
        // This runs for every response type, so a non-payment response also sets the text and
        // closes the activity.
        tv_pay_result.setText(resultStr);
        finish();
	}
}
