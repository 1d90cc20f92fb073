/*
 * Extends BaseResBean with a GainRecordResultBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class GainRecordResBean extends BaseResBean {
    public GainRecordResultBean result;
}
