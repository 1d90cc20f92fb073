/*
 * Serializable row of one in/out record in which every field is text with an empty default. amount
 * and the dates must be parsed before summing or sorting.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class OutInRecordRowBean implements Serializable {
	public String id = "";
	public String trans_id = "";
	public String from = "";
	public String to = "";
	public String amount = "";
	public String coin_code = "";
	public String create_date = "";
	public String occ_date= "";
	public String status = "";
	public String type = "";
	public String direction  = "";
}
