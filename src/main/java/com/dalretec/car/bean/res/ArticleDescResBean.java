/*
 * Extends BaseResBean with one ArticleDescDataBean held in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class ArticleDescResBean extends BaseResBean {

    public ArticleDescDataBean data;
}
