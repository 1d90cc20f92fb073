package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class OrderReqBean extends BasePageReqBean {
    /**
     * "1.5" is a distinct state, so this stays a String.
     */
    public String state = "";//订单状态 0全部 7待付款 1代发货1.5保险订单 2待收货3已收货 4已完成 5申请取消 6取消
}
