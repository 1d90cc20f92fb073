/*
 * Payload with a single content string, which stays empty until it is filled.
 */
package com.dalretec.car.bean.res;

public class RefundDataBean {
	public String content="";
}
