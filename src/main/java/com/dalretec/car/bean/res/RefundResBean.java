/*
 * Response wrapper whose data field holds one RefundDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class RefundResBean extends BaseResBean {
	public RefundDataBean data;
	
}
