/*
 * Response wrapper whose data field is a list of SearchServiceBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class ServiceResBean extends BaseResBean {
	public List<SearchServiceBean> data;

}
