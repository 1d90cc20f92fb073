/*
 * Has the same six text fields as UpkeepDataBean but is kept as a separate type for browse
 * records.
 */
package com.dalretec.car.bean.res;

public class UpkeepRecordDataBean {
	public String mmId = "";
	public String logo = "";
	public String title = "";
	public String Introduction = "";
	public String createTime = "";
	public String browseNumber = "";

}
