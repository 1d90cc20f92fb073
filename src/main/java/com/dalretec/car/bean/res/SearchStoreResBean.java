/*
 * Wrapper built on BasePageReqBean whose data field holds the service and store search lists.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageReqBean;

public class SearchStoreResBean extends BasePageReqBean {
	public SearchStoreDataBean data;

}
