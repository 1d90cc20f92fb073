/*
 * Forum response whose payload sits in data, beside the inherited status fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseResBean;

/**
 * 我的车论坛接口
 */
public class CarBBsResBean extends BaseResBean {
    public CarBBsDataBean data;
}
