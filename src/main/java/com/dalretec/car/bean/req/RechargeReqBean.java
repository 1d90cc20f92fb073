/*
 * Recharge request holding the amount and payment type as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class RechargeReqBean extends BaseReqBean {

    public String money = "";
    public String moneyType = "";//0微信1支付宝
}
