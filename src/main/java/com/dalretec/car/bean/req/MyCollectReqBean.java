/*
 * Paged favourites request filtered by type, with longitude and latitude passed as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class MyCollectReqBean extends BasePageReqBean {
    public String cType = "";// 类型0无忧加油站 1维修保养服务项目
    public String lon = "";// 经度
    public String lat = "";// 纬度
}
