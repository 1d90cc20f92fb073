/*
 * Request selecting one message by msgId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class MessagDescReqBean extends BaseReqBean {
    public String msgId = "";//消息id
}
