/*
 * Response wrapper whose data field holds one ShareDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ShareResBean extends BaseResBean{
	public ShareDataBean data;
}
