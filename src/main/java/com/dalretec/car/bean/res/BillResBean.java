/*
 * Extends BaseResBean with a list of BillDataBean entries named data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**
 * 账单实体--- 我的主界面
 **/
public class BillResBean extends BaseResBean {

    public List<BillDataBean> data;
}
