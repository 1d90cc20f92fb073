/*
 * Request pairing an order id with a payment method string.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class OrderPayReqBean extends BaseReqBean {
    public String orderId = "";
    public String moneyType = "";//支付方式 6和7
}
