/*
 * BasePageResBean subclass adding a list of GainRecordRowsBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class GainRecordResultBean extends BasePageResBean {

    public List<GainRecordRowsBean> rows;
}
