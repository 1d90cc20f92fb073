/*
 * Extends BaseResBean with a ConcResultBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ConcResBean extends BaseResBean {
    public ConcResultBean result;
}
