/*
 * Payment request for an order holding the amount, a coupon record id and a currency type, all
 * kept as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class MetalPayReqBean extends BaseReqBean {
    public String orderId = "";//订单id
    public String money = "";//支付总金额  红利余额creditsBalance或红包余额redBalance
    public String rcId = "";//优惠券记录id
    public String moneyType = "";//货币类型0余额1红包
}
