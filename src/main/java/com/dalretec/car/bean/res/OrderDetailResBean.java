/*
 * Response wrapper that exposes one OrdersDataBean under the name result rather than data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class OrderDetailResBean extends BaseResBean {

	public OrdersDataBean result;

}
