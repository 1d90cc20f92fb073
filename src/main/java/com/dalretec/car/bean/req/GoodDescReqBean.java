/*
 * Paged request for one goods item, selected by goodsId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class GoodDescReqBean extends BasePageReqBean {
    public String goodsId = "";//商品id
}
