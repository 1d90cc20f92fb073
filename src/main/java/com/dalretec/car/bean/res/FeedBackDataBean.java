package com.dalretec.car.bean.res;

/**
 * 反馈列表实体
 **/
public class FeedBackDataBean {

    /**
     * Holds only the feedback text.
     */
    public String note = "";//内容描述 String
}
