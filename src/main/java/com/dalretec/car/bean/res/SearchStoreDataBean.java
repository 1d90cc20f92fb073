/*
 * Search payload that holds a service list and a store list side by side, built on
 * BasePageReqBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageReqBean;

import java.util.List;

public class SearchStoreDataBean extends BasePageReqBean {
	public List<SearchServiceBean> serviceList;
	public List<SearchStoreBean> storeList;
}
