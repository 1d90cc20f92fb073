/*
 * Response wrapper whose data field holds one WxLoginDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class WxLoginResBean extends BaseResBean{
	public WxLoginDataBean data;
}
