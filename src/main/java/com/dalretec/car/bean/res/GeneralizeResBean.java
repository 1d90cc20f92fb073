/*
 * Extends BaseResBean with a list of GeneralizeDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 推广记录实体
 **/
public class GeneralizeResBean extends BaseResBean {

    public List<GeneralizeDataBean> data;

}
