/*
 * Serializable record of one order, used both as a list row in OrdersResBean and as the detail
 * result in OrderDetailResBean. Every field is a String that defaults to empty. Prices, fees,
 * times and counts must therefore be parsed before any arithmetic or comparison, and an empty
 * value must be handled.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class OrdersDataBean implements Serializable{

	public String placeOrderTime="";
	public String number="";
	public String price="";
	public String goodsId="";
	public String orderCode="";
	public String orderId="";
	public String storeName="";
	public String state="";
	public String type="";
	public String goodsLogo="";
	public String storeLog="";
	public String payTime="";
	public String completionTime="";
	public String addr="";
	public String contact="";
	public String goodsName="";
	public String phone="";
	/**
	 * lat and lng are text, so parse both before building a position; either may be empty when
	 * unset.
	 */
	public String lat="";
	public String lng="";
	public String serviceName="";
	public String storeId="";
	public String serviceIds="";
	public String servicePrice="";
	/**0不显示上门自取 1显示上门自取*/
	public String isSelf="";
	/**配送费*/
	public String courierFees="";
	/**到店时间*/
	public String yyTime="";
	public String isBj="";

}
