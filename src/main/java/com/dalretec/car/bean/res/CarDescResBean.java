/*
 * Extends BaseResBean with one CarsDescDataBean held in the data field.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

/**
 * 车详情实体
 **/

public class CarDescResBean extends BaseResBean {

    public CarsDescDataBean data;
}
