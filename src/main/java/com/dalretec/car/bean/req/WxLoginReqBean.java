/*
 * Login request carrying only an openId beyond the base fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class WxLoginReqBean  extends BaseReqBean {

    public String openId= "";
}
