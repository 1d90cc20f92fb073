/*
 * Profile update request with head image URL, nickname and city.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class UserInfoReqBean extends BaseReqBean {
    public String headUrl = "";
    public String nikeName = "";
    public String city = "";//城市
}
