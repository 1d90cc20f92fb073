/*
 * Share payload holding url, title, content and photoUrl, all empty by default.
 */
package com.dalretec.car.bean.res;

public class ShareDataBean {
	public String  url="";
	public String  title="";
	public String  content="";
	public String  photoUrl="";
}
