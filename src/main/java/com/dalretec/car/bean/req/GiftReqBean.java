/*
 * Request pairing a record id with a gift state, both strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class GiftReqBean extends BaseReqBean {
    public String rcId = "";//记录id
    public String ucstate = "";//赠送状态
}
