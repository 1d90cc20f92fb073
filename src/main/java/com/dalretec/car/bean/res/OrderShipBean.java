/*
 * Serializable shipping details: fee, number and name, all kept as text with empty defaults.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class OrderShipBean implements Serializable {
	public String shipping_fee = "";
	public String shipping_num = "";
	public String shipping_name = "";
}
