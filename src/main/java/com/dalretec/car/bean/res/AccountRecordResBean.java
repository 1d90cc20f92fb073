/*
 * Extends BaseResBean with one AccountRecordResultBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class AccountRecordResBean extends BaseResBean {
    public AccountRecordResultBean result;
}
