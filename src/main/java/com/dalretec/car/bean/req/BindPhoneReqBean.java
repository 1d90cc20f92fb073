package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

//绑定手机号
public class BindPhoneReqBean extends BaseReqBean {
    /**
     * Links a WeChat openId to a phone number checked by code.
     */
    public String openId = "";//用户微信唯一识别
    public String phone = "";//电话
    public String code = "";//验证码
    public String pushId = "";//推送id
    public String msgId = "";//消息推送id
    public String city = "";//当前城市
    public String source = "";//安装包来源
}
