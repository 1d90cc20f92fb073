/*
 * Response wrapper that exposes a PayDataBean under the name result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PayResBean extends BaseResBean {
	public PayDataBean result;

}
