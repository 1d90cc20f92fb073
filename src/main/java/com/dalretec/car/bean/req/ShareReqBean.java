/*
 * Share request whose only own field is a phone string.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class ShareReqBean extends BaseReqBean {

     public String phone = "";
}
