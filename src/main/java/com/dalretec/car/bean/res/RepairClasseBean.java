/*
 * Serializable price list entry holding price, unit and title, all as text.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class RepairClasseBean implements Serializable{
	public String price="";
	public String unit="";
	public String title="";
}
