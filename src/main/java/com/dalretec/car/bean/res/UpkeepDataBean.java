/*
 * One list entry with id, logo, title, introduction, creation time and browse count, all as text.
 */
package com.dalretec.car.bean.res;

public class UpkeepDataBean {
	public String mmId = "";
	public String logo = "";
	public String title = "";
	public String Introduction = "";
	public String createTime = "";
	public String browseNumber = "";

}
