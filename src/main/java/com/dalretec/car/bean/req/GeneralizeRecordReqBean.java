/*
 * Paged request for records filtered by a phone number.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class GeneralizeRecordReqBean extends BasePageReqBean {
    public String phone = "";//手机号
}
