/*
 * Login payload holding isSuccess, userId and isPhone as text, each empty by default.
 */
package com.dalretec.car.bean.res;

public class WxLoginDataBean {
	public String  isSuccess="";
	public String  userId="";
	public String  isPhone="";
}
