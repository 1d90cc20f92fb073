/*
 * Extends BaseResBean with one AboutDataBean field, data, null until set.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class AboutUsResBean extends BaseResBean {

    public AboutDataBean data;

}
