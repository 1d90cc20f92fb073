/*
 * Extends BaseResBean with an ExchangesDataBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ExchangesResBean extends BaseResBean {
    public ExchangesDataBean result;

}
