// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry serves. Billing
// stand-in: there is no Alipay here, so every order is answered as Alipay answers a payment the user
// did not make, resultStatus 6001 (user cancelled). Only tests may set TEST_ANSWER_PAID to have it
// answer 9000 (paid); nothing in the app sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** For tests only: true makes the answer "paid" (9000). Default false: unpaid (6001). */
    public static boolean TEST_ANSWER_PAID = false;

    public PayTask(Activity activity) {
    }

    /** The result as a map with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", TEST_ANSWER_PAID ? "9000" : "6001");
        result.put("memo", TEST_ANSWER_PAID ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
