/*
 * Response wrapper whose data field holds the StoreDescDataBean detail.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class StoreDescResBean extends BaseResBean {
	public StoreDescDataBean data;

}
