/*
 * One goods group holding its id, name, description and its own list of goods.
 */
package com.dalretec.car.bean.res;

import java.util.List;

public class StoreDescGoodListBean {
	public String gcId = "";
	public String gcName = "";
	public String describe = "";
	public List<GoodsDataBean> goodsList;
}
