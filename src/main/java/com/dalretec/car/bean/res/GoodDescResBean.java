/*
 * Extends BaseResBean with a GoodDescDataBean held in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

/**
 * 产品详情
 **/
public class GoodDescResBean extends BaseResBean {

    public GoodDescDataBean data;
}
