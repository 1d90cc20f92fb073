/*
 * Request naming the order, by orderId, whose receipt is confirmed.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class SureReceiveReqBean extends BaseReqBean {
    public String orderId = "";//订单id
}
