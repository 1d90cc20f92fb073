/*
 * Row of one withdrawal record. No field has an initializer, so every String field starts as null
 * and drawType starts at 0.
 */
package com.dalretec.car.bean.res;

public class WithdrawsRecordDataBean {
	public String id;
	/**1表示提现   2提现失败小兔币返还*/
	public int drawType;
	public String requestPrice;
	public String status;
	public String createDate;
	public String payType;
	public String shopRemark;
	public String sendPrice;
	public String sendTime;
}
