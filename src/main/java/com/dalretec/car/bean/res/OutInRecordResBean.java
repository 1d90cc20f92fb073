/*
 * Response wrapper whose result field holds one page of in/out record rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class OutInRecordResBean extends BaseResBean {
	public OutInRecordResultBean result;

}
