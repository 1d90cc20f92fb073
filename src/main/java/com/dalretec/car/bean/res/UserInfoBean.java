/*
 * Serializable user profile payload. Text fields default to empty, while photo and yhj start as
 * null and must be checked before use. Coded fields such as isCertification, sex and state are
 * strings, so compare them as text like "1" rather than as numbers.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable{
	public String phone="";
	public BannersBean photo;
	public String headUrl="";
	public String nikeName="";
	public String realName="";
	public String money="";
	/**0 无  1 待审核 2 已认证 3 未通过*/
	public String isCertification="";
	public String age="";
	/**0表示男 1表示女*/
	public String sex="";
	/**0表示待审核 1表示通过*/
	public String state="";
	public String city="";
	public String collectionNumber="";
	public String buyCarNumber="";
	public String birthday="";
	public String userId="";
	public String carNumber="";
	public String servicePhone="";


	/**
	 * Starts as null, unlike the string fields, so check it before iterating.
	 */
	public List<CouponDataBean> yhj;
}
