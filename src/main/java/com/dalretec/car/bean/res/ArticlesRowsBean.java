/*
 * BasePageResBean subclass adding a list of ArticlesDataBean rows.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

import java.util.List;

public class ArticlesRowsBean extends BasePageResBean {

    public List<ArticlesDataBean> rows;
}
