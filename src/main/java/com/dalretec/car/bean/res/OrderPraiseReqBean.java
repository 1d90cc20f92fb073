/*
 * Request bean extending BaseReqBean, though it sits in the res package. It carries five text
 * fields about one order, and each defaults to an empty string.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseReqBean;

public class OrderPraiseReqBean extends BaseReqBean {
	public String orderId = "";
	public String cType = "";
	public String content = "";
	public String photosUrl = "";
	public String psId = "";
}
