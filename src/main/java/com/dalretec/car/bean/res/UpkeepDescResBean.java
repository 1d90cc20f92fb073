/*
 * Response wrapper whose data field holds one UpkeepDescDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class UpkeepDescResBean extends BaseResBean {
	public UpkeepDescDataBean data;

}
