/*
 * Standalone reset holder with phone, password and msgcode; no base request fields.
 */
package com.dalretec.car.bean.req;

public class ResetPwdReqBean {
    public String phone = ""; //手机号
    public String password = ""; //密码
    public String msgcode = "";//消息标识
}
