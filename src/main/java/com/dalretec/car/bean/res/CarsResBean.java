package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 品牌车实体
 **/
public class CarsResBean extends BaseResBean {

    public List<CarsDataBean> data;

}
