/*
 * Serializable payment signing payload in which every field defaults to an empty string.
 */
package com.dalretec.car.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaySignDataBean implements Serializable{
	public String	orderString="";
	public String	appid="";
	public String	partnerid="";
	public String	prepayid="";
	public String	noncestr="";
	public String	timestamp="";
	public String	sign="";
	/**
	 * package is a Java keyword, so Gson maps the JSON key package onto the field packagex
	 * instead.
	 */
	@SerializedName("package")
	public String	packagex="";
}
