/*
 * Response wrapper whose data field holds a MetaDataBean with a single order id.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class MetaResBean extends BaseResBean {
	public MetaDataBean data;
}
