/*
 * Extends BaseResBean with a list of EarningsDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class EarningsResBean extends BaseResBean {
    public List<EarningsDataBean> data;

}
