/*
 * Extends BaseResBean with an AccountDataBean held in the result field.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class AccountResBean extends BaseResBean {
    public AccountDataBean result;
}
