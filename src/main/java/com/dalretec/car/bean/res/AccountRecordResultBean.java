/*
 * BasePageResBean subclass adding a list of AccountRecordRowsBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class AccountRecordResultBean extends BasePageResBean {

    public List<AccountRecordRowsBean> rows;

}
