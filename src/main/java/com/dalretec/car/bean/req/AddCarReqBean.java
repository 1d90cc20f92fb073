/*
 * Vehicle add or edit request; every field is a string defaulting to empty, mileage and isUse
 * included, and carId separates an edit from an add.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class AddCarReqBean extends BaseReqBean {

    public String carLogoId = "";//汽车logo或者卡通形象
    public String licensePlateNumber = "";//车辆牌照
    public String vehiclellicense = "";//行驶证照片
    public String roadTime = "";//实际上路时间
    public String mileage = "";//行驶里程
    public String chassisNumber = "";//车架号
    public String engineNo = "";//发动机号
    public String isUse = "";//是否设置为默认用车
    public String carId = "";//车辆ID，编辑车辆信息时传当前车辆ID
}
