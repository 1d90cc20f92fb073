/*
 * Payload with three text fields, action, xml and type, each empty by default.
 */
package com.dalretec.car.bean.res;

public class PayDataBean {
	public String action = "";
	public String xml = "";
	public String type = "";

}
