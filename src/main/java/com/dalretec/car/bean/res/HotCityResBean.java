/*
 * Extends BaseResBean with a list of HotCityDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 热门城市实体
 **/
public class HotCityResBean extends BaseResBean {

    public List<HotCityDataBean> data;
}
