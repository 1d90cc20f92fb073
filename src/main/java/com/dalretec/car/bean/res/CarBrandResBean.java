/*
 * Extends BaseResBean with a list of CarBrandDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 车品牌实体
 **/
public class CarBrandResBean extends BaseResBean {

    public List<CarBrandDataBean> data;
}
