/*
 * Request holding only a generic id string beyond the base fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class CancleTradeReqBean extends BaseReqBean {
    public String id = "";
}
