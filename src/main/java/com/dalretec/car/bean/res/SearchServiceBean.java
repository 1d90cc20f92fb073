/*
 * Serializable service entry whose price is text, so it must be parsed before any sums.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class SearchServiceBean implements Serializable {
	public String serviceName = "";
	public String serviceId = "";
	public String price = "";
	public String note = "";
	public String photourl = "";

}
