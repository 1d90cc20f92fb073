/*
 * Payload holding promo_sum and promoter as text, both empty by default.
 */
package com.dalretec.car.bean.res;

public class PromoDataBean {
	public String promo_sum = "";
	public String promoter = "";

}
