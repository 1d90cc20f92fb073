/*
 * Extends BaseResBean with a list of GoodsDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 产品列表实体
 **/
public class GoodsResBean extends BaseResBean {

    public List<GoodsDataBean> data;

}
