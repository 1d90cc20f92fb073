/*
 * BasePageResBean subclass whose rows are HomekjsBean items, not goods beans.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class GoodListResultBean extends BasePageResBean {

    public List<HomekjsBean> rows;

}
