/*
 * Paged request for one store by storeId, with coordinates and a goods category id as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class StoreDescReqBean extends BasePageReqBean {
    public String storeId = "";//商家id
    public String lon = "";//经度
    public String lat = "";//纬度
    public String gcId = "";//商铺商品有关
}
