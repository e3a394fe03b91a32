// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, which no registry
// serves. Billing stand-in: there is no WeChat here, so every request is answered as WeChat answers
// a payment the user did not make. sendReq starts the app's <package>.wxapi.WXPayEntryActivity with
// an intent that handleIntent turns into a response of the request's type (5 for pay) with errCode
// -2 (user cancel). Only tests may set TEST_ANSWER_PAID to have it answer errCode 0; nothing in the
// app sets it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** For tests only: true makes the answer "paid" (errCode 0). Default false: unpaid (-2). */
    public static boolean TEST_ANSWER_PAID = false;

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }

    private static class StandInWXAPI implements IWXAPI {
        private final Context mContext;

        StandInWXAPI(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String packageName = mContext.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, TEST_ANSWER_PAID ? 0 : -2);
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}
