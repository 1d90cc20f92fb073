/*
 * Response payload holding one order id, which defaults to an empty string.
 */
package com.dalretec.car.bean.res;

public class MetaDataBean {
	public String orderId = "";
}
