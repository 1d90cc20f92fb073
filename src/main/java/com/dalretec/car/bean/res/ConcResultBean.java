/*
 * BasePageResBean subclass adding a list of ConcDataBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class ConcResultBean extends BasePageResBean {
    public List<ConcDataBean> rows;
}
