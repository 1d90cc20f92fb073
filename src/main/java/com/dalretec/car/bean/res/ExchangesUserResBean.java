/*
 * Extends BaseResBean with an ExchangesUserResultBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ExchangesUserResBean extends BaseResBean {
    public ExchangesUserResultBean result;
}
