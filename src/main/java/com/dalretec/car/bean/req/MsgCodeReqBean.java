/*
 * Request holding only a phone number beyond the base fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class MsgCodeReqBean extends BaseReqBean {
    public String phone = "";
}
