/*
 * Holds a single string status code that starts empty rather than null.
 */
package com.dalretec.car.bean;

public class PushCodeBean {
    public String code = "";  //0正常，1 申请审核中，2黑名单，3微信openID认证失败
}
