/*
 * Pulls the resultStatus entry out of the raw Alipay result map and keeps it as a String.
 */
package com.dalretec.car.bean;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus：9000成功，8000处理中，6001取消
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, so comparisons should call equals on the constant.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
