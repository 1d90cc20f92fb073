/*
 * Store detail payload that ties together the store info, grouped goods lists, an evaluation count
 * and the evaluation list.
 */
package com.dalretec.car.bean.res;

import java.util.List;

public class StoreDescDataBean {
	public StoreDescInfoBean storeInfo;
	public List<StoreDescGoodListBean> goodsList;
	public String evaluationCount="";
	public List<ArticleDescCommentBean> evaluationList;
}
