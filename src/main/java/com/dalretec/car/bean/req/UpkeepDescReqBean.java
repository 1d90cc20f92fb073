/*
 * Request selecting one maintenance item by mmId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class UpkeepDescReqBean extends BaseReqBean {

    public String mmId = "";//保养项目ID
}
