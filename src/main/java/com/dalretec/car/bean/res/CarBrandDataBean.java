package com.dalretec.car.bean.res;

/**
 * A brand name paired with its id.
 */
public class CarBrandDataBean {

    public String logoName = "";//品牌名称
    public String carLogoId = "";//品牌 ID
}
