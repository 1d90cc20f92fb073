/*
 * Paged result whose rows list holds PromosRowsBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class PromosDataBean extends BasePageResBean {
	public List<PromosRowsBean> rows;
}
