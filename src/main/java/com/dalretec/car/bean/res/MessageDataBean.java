package com.dalretec.car.bean.res;

/**
 * 消息实体
 **/
public class MessageDataBean {

    public String createTime = "";//  创建时间 String
    /**
     * The id, title and content are marked as required by the server.
     */
    public String msgId = "";//  消息 ID String 必传
    public String title = "";//  消息标题 String 必传
    public String introduction = "";//  消息内容 String 必传
}
