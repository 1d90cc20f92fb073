/*
 * Request naming one order by its orderId string.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class MetalDescReqBean extends BaseReqBean {
    public String orderId = "";//订单id
}
