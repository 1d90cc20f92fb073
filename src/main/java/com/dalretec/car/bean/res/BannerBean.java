package com.dalretec.car.bean.res;

/**
 * app item的Model
 */
public class BannerBean {

    public String clickUrl = "";//link 地址   String
    public String photoUrl = "";//图片地址   String
}
