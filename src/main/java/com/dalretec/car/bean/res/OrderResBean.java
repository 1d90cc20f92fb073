/*
 * Serializable response wrapper whose result field holds an OrderDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.io.Serializable;

public class OrderResBean extends BaseResBean implements Serializable{
	public OrderDataBean result;
}
