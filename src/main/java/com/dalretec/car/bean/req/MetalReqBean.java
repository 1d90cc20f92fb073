/*
 * Booking request with store id and name, goods name, time and address, all strings defaulting to
 * empty.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class MetalReqBean extends BaseReqBean {
    public String storeId = ""; //商家id
    public String yyTime = "";//预约时间
    public String streName = "";//店铺name
    public String goodsName = "";//商品name
    public String addr = "";
}
