/*
 * Carries only the userId, a string that starts empty.
 */
package com.dalretec.car.bean.res;

/**
 * 登录返回数据
 **/
public class LoginDataBean {

    public String userId = "";

}
