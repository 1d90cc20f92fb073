/*
 * Response wrapper whose data field holds one UserInfoBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class UserInfoResBean extends BaseResBean {
	public UserInfoBean data;

}
