/*
 * Paged response whose data field is a list of MessageDataBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class MessageResBean  extends BasePageResBean {
	public List<MessageDataBean> data;
}
