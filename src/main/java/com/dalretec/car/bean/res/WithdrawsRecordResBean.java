/*
 * Response wrapper whose result field holds one page of withdrawal records.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class WithdrawsRecordResBean extends BaseResBean {
	public WithdrawsRecordResultBean result;
}
