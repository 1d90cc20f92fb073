/*
 * Response wrapper whose data field holds one MsgCodeDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class MsgCodeResBean extends BaseResBean{
	public MsgCodeDataBean data;
}
