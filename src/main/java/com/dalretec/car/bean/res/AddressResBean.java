/*
 * Extends BaseResBean with an ArrayList of AddressDataBean entries named data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.ArrayList;

public class AddressResBean extends BaseResBean {
    public ArrayList<AddressDataBean> data;
}
