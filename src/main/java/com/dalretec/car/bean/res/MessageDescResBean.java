/*
 * Paged response whose data field holds one MessageDescDataBean and is null until set.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

public class MessageDescResBean extends BasePageResBean {
	public MessageDescDataBean data;
	
}
