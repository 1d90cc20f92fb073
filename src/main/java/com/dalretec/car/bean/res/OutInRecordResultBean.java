/*
 * Paged result whose rows list holds OutInRecordRowBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class OutInRecordResultBean extends BasePageResBean {
	public List<OutInRecordRowBean> rows;
}
