/*
 * Comment request carrying a board id and the text, both as strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class BBsCommentReqBean extends BaseReqBean {
    public String cbId = "";//版头id
    public String content = "";//内容
}
