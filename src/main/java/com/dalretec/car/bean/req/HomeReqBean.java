/*
 * Home request; longitude and latitude are sent as strings, beside the current city.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

/**
 * 首页接口items
 */

public class HomeReqBean extends BaseReqBean {
     public String lon = "";//经度
     public String lat = "";//纬度
    public String city = ""; //当前城市
}
