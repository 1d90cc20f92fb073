/*
 * Extends BaseResBean with an ExchangeDataBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ExchangeResBean extends BaseResBean {
    public ExchangeDataBean result;
}
