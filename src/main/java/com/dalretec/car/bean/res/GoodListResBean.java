/*
 * Extends BaseResBean with a GoodListResultBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class GoodListResBean extends BaseResBean {
    public GoodListResultBean result;
}
