package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

/**
 * Paged goods list; type selects which list.
 */
public class GoodsReqBean extends BasePageReqBean {
   public String type = ""; //商品类型 0商品列表 1 首页热销列表 2汽车商城分类 3猜你喜欢
    public String gcId = "";//分类 ID
    public String city = "";
}
