/*
 * Extends BaseResBean with a single AddressDataBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class AddressCurrResBean extends BaseResBean {

    public AddressDataBean result;
}
