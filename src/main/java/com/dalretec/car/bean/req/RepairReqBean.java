/*
 * Request carrying only a city string beyond the base fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class RepairReqBean extends BaseReqBean {
    public String city = "";
}
