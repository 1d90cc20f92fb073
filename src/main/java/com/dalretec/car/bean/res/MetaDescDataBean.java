/*
 * Store summary payload whose four text fields each start as empty strings rather than null.
 */
package com.dalretec.car.bean.res;

public class MetaDescDataBean {
	public String photosUrl="";
	public String storeName="";
	public String addr="";
	public String juli="";
}
