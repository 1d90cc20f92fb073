/*
 * Serializable payload with a price list and three text fields. ArrayList and RepairClasseBean are
 * both Serializable, so the whole object can be serialized together.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDataBean implements Serializable{
	public ArrayList<RepairClasseBean> priceList;
	public String isHave="0";// 0表示价目表1表示没有
	public String bjurl="";
	public String pqurl="";

}
