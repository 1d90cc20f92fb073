/*
 * Paged goods search request carrying one keyword string.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class GoodListReqBean extends BasePageReqBean {
    public String keyWord = ""; //搜索关键字
}
