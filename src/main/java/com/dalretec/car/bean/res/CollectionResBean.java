/*
 * Extends BaseResBean with a list of GoodsDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class CollectionResBean extends BaseResBean {

    public List<GoodsDataBean> data;

}
