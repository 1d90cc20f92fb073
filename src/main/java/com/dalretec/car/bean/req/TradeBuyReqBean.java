/*
 * Purchase request with unit price and count, both sent as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class TradeBuyReqBean extends BaseReqBean {
   public String singlePrice = "";//单价
    public String count = "";//数量
}
