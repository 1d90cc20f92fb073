/*
 * Request naming, by its carId string, the one vehicle to delete.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

//删除车辆接口
public class CarDeleteReqBean extends BaseReqBean {
    public String carId = "";//车辆ID
}
