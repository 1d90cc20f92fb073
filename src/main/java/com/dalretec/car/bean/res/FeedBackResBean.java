/*
 * Extends BaseResBean with a list of FeedBackDataBean entries in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class FeedBackResBean extends BaseResBean {

    public List<FeedBackDataBean> data;
}
