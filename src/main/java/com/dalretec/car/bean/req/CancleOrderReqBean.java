/*
 * Request naming, by id, the one order to cancel.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class CancleOrderReqBean extends BaseReqBean {
    public String orderId= "";//订单id
}
