/*
 * Extends BaseResBean with a list of CartDataBean lines in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 购物车实体
 **/
public class CartResBean extends BaseResBean {

    public List<CartDataBean> data;

}
