/*
 * Request selecting one news item by headInfoId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class HeadLineDescReqBean extends BaseReqBean {
    public String headInfoId = "";//咨讯id
}
