/*
 * Store info for the detail payload. star is a float and isCollection is an int, while every other
 * field is text that defaults to empty.
 */
package com.dalretec.car.bean.res;

public class StoreDescInfoBean {
	public String serviceNumber = "";
	public float star = 0;
	public String businessHours = "";
	/** 是否收藏(1代表是，0代表否) */
	public int isCollection = 0;
	public String storeName = "";
	public String photosUrl = "";
	public String addr = "";
	public String juli = "";
	public String lng = "";
	public String lat = "";
	public String phone = "";
}
