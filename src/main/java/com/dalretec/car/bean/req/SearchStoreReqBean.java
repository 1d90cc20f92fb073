/*
 * Paged store search; every filter, coordinates included, is a string that starts empty, so an
 * unset filter is "" rather than null.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class SearchStoreReqBean extends BasePageReqBean {
    public String lon = "";//经度
    public String lat = "";//纬度
    public String storeName = "";//店铺名称
    public String serviceId = "";//汽车服务类型
    public String area = "";//区域
    public String city = "";
    public String goodsId = "";//商品类型ID
}
