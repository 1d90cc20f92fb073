package com.dalretec.car.bean.res;

public class HotCityDataBean {

    /**
     * Each field defaults to an empty string.
     */
    public String cityName = "";//路线   String
    public String cityCode = "";//路线编码    String
}
