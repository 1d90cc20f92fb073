/*
 * Response wrapper whose data field is a list of OrdersDataBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class OrdersResBean extends BaseResBean{
	public List<OrdersDataBean> data;
}
