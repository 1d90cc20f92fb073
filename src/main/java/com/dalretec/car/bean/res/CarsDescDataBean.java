package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * 车详情实体
 **/

public class CarsDescDataBean implements Serializable {

    /**
     * Serializable so a car detail can be passed between screens.
     */
    public String carLogoId = "";//品牌 id String
    public String vehiclellicense = "";//行驶证照 URL String
    public String roadTime = "";//上路时间 String
    public String mileage = "";//里程 String
    public String engineNo = "";//发动机号 String
    public String isUse = "";//是否违章 String
    public String logoName = "";//品牌 logo String
    public String licensePlateNumber = "";//车牌 String
    /**
     * Uses the same status codes as CarsDataBean.state.
     */
    public String state = "";//审核状态 （1 审核中，2未认证,3已通过,4 未通过） String
    public String carId = "";//车辆 ID String
    public String logoUrl = "";//品牌 logo 图片 URL String
    public String note = "";//备注 String
    public String chassisNumber = "";//车架号 String
}
