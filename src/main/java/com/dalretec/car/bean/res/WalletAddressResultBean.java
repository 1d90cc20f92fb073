/*
 * Address, balance and type, all kept as text with empty defaults.
 */
package com.dalretec.car.bean.res;

public class WalletAddressResultBean {
	public String address = "";
	public String balance = "";
	public String type = "";
}
