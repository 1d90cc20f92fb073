/*
 * Id and name pair listed by ShippingsResBean, both empty by default.
 */
package com.dalretec.car.bean.res;

public class ShippingsDataBean {
	public String id = "";
	public String name = "";

}
