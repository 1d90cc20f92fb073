/*
 * Carries BaseResBean's fields plus an isSuccess string, and is itself nested as data inside
 * PraiseResBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PraiseDataBean extends BaseResBean {

	public String isSuccess = "";


}
