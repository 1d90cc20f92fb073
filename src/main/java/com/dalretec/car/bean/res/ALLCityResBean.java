/*
 * Response type that adds an ArrayList of AllCityDataBean entries to BaseResBean, read and
 * replaced only through its getter and setter.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.ArrayList;

public class ALLCityResBean extends BaseResBean {

    ArrayList<AllCityDataBean> data;

    public ArrayList<AllCityDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<AllCityDataBean> data) {
        this.data = data;
    }
}
