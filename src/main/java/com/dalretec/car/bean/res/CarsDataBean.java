package com.dalretec.car.bean.res;

import java.io.Serializable;

public class CarsDataBean implements Serializable {

    public String logoName = "";//车型
    public String isUse = "";//是否默认车辆
    public String licensePlateNumber = "";//车牌
    /**
     * Status codes arrive as strings, so compare them as text.
     */
    public String state = "";//认证状态 1 审核中，2未认证,3已通过,4 未通过
    public String carId = "";//车辆 ID
    public String logoUrl = "";//车辆 logo
    public String note = "";//备注
}
