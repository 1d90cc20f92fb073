/*
 * Response wrapper whose result field holds one PromosDataBean page.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PromosResBean extends BaseResBean {
	public PromosDataBean result;

}
