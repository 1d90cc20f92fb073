/*
 * Address list request with only an isShow filter flag beyond the base fields.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class AddressReqBean extends BaseReqBean {

    public String isShow = "";//0列表全部地址包括已删除的地址，1列表省略已删除的地址
}
