/*
 * BasePageResBean subclass adding a list of ExchangesUserDataBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class ExchangesUserResultBean extends BasePageResBean {

    public List<ExchangesUserDataBean> rows;
}
