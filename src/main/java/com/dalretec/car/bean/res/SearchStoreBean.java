/*
 * Serializable store entry used in search lists and as the data of MetaDescResBean. star is a
 * float starting at 0. Coordinates and price are text and need parsing before use.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class SearchStoreBean implements Serializable {
	public String serviceNumber = "";
	public float star = 0;
	public String juli = "";
	public String storeLog = "";
	public String storeName = "";
	public String storeId = "";
	public String addr = "";
	public String latitude = "";
	public String longitude = "";
	public String rcId = "";
	public String price = "";
	public String photosUrl="";
}
