/*
 * Payload with a single message id, which stays empty until set.
 */
package com.dalretec.car.bean.res;

public class MsgCodeDataBean {
	public String msgId="";
}
