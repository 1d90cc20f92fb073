/*
 * Extends BaseResBean with a BalanceDataBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class BalanceResBean extends BaseResBean {

    public BalanceDataBean result;

}
