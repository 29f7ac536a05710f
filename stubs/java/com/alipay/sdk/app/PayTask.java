// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing, not served): no payment can be
// made here, so every payment answers unpaid unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order described by orderInfo. Answers resultStatus "4000" (payment failed) with empty
     * result, unless {@link #answerNextForTest} set the answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = nextAnswer;
        nextAnswer = null;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        return result;
    }

    /** Test hook, for tests only: the next payV2 answers this map (resultStatus, result, memo). */
    public static void answerNextForTest(Map<String, String> answer) {
        nextAnswer = answer;
    }
}
