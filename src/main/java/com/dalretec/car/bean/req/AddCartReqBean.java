/*
 * Cart add request; quantity and delivery choice are strings, not numbers.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class AddCartReqBean extends BaseReqBean{
    public String goodsId = "";//商品id
    public String  number = ""; //数量
    public String courierFees = ""; //1快递7.3元0到店或预约自取@3:专车上门5
}
