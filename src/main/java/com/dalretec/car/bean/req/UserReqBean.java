/*
 * Query request: ucstate is an int starting at 0, the other filters are empty strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class UserReqBean extends BaseReqBean {
    public String conditions = "";
    public int ucstate = 0;
    public String storeName = "";//店铺name 或者 联系方式
    public String goodsName = "";//商品name或者 交易id
}
