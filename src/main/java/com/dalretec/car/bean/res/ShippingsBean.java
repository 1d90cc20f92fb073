/*
 * Shipping fee, number and name kept as text; unlike OrderShipBean, this type is not Serializable.
 */
package com.dalretec.car.bean.res;

public class ShippingsBean {
	public String shipping_fee = "";
	public String shipping_num = "";
	public String shipping_name = "";
}
