/*
 * Extends BaseResBean with a list of HeadLineDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 头条实体
 **/
public class HeadLineResBean extends BaseResBean {

    public List<HeadLineDataBean> data;
}
