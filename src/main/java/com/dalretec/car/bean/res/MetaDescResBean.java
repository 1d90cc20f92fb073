/*
 * Response wrapper whose data field is a SearchStoreBean, not a MetaDescDataBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class MetaDescResBean extends BaseResBean {
	public SearchStoreBean data;
}
