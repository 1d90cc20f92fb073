package com.dalretec.car.bean.res;

/**
 * 头条列表实体
 **/
public class HeadLineDataBean {

    /**
     * Each field defaults to an empty string.
     */
    public String createTime = "";//创建时间 String
    public String headUrl = "";//内容图片 URL
    public String logo = "";//头条图片 URL
    public String browseNumber = "";//围观数量
    public String title = "";//头条标题
    public String headInfoId = "";//头条 ID

}
