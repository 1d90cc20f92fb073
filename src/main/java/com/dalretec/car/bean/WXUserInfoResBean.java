package com.dalretec.car.bean;

import com.dalretec.car.bean.base.BaseResBean;

/**
 * Response of the WeChat user info request; no field is read.
 */
public class WXUserInfoResBean extends BaseResBean {
}
