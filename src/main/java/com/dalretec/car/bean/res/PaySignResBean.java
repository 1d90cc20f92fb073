/*
 * Response wrapper whose data field holds the PaySignDataBean signing fields.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PaySignResBean extends BaseResBean {
	public PaySignDataBean data;

}
