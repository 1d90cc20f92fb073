/*
 * Extends BaseResBean with a HomeDataBean held in data.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class HomeResBean extends BaseResBean {

    public HomeDataBean data;

}
