/*
 * Response wrapper whose data field is a PraiseDataBean, which is itself a BaseResBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PraiseResBean extends BaseResBean {
	public PraiseDataBean data;

}
