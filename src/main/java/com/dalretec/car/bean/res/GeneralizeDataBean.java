package com.dalretec.car.bean.res;

/**
 * 推广记录实体
 **/
public class GeneralizeDataBean {

    /**
     * Each field defaults to an empty string.
     */
    public String phone = "";//电话 String
    public String headUrl = "";//头像 URL String
    public String createTime = "";//创建时间 String
    public String nikeName = "";//昵称 String

}
