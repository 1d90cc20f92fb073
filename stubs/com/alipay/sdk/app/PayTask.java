// Stand-in for the Alipay SDK (com.alipay.sdk); a payment cannot be made here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as not paid (resultStatus "6001", cancelled by the user) unless a test
 * has set another answer with setResult.
 */
public class PayTask {
    private static final String UNPAID = "6001";

    private static String resultStatus = UNPAID;
    private static String result = "";
    private static String memo = "";
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once and ignores showPayLoading; the real payV2 blocks while Alipay's pay page is
     * shown.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            Map<String, String> map = new HashMap<>();
            map.put("resultStatus", resultStatus);
            map.put("result", result);
            map.put("memo", memo);
            return map;
        }
    }

    /**
     * For tests: the answer every later payV2 gives.
     */
    public static synchronized void setResult(String status, String resultStr, String memoStr) {
        resultStatus = status;
        result = resultStr;
        memo = memoStr;
    }

    /**
     * For tests: back to the default answer, not paid.
     */
    public static synchronized void resetResult() {
        setResult(UNPAID, "", "");
        lastOrderInfo = null;
    }

    /**
     * For tests: the order string the last payV2 was handed.
     */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
