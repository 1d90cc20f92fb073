/*
 * Extends BaseResBean with a LoginDataBean held in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

/**
 * 登录返回实体
 **/
public class LoginResBean extends BaseResBean {

    public LoginDataBean data;
}
