/*
 * Extends BaseResBean with an ArticlesRowsBean held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ArticlesResBean extends BaseResBean {

    public ArticlesRowsBean result;

}
