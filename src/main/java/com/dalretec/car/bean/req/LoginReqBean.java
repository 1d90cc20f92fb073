/*
 * Phone login request with verification code, push and message ids, and city; every field is a
 * string.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class LoginReqBean extends BaseReqBean {
    public String phone = ""; //手机号
    public String code = ""; //验证码
    public String msgId = "";//消息id
    public String pushId = "";//推送id
    public String city = "";//城市
}
