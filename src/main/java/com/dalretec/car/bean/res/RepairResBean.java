/*
 * Response wrapper whose data field holds one RepairDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class RepairResBean extends BaseResBean {
	public RepairDataBean data;

}
