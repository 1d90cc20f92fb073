/*
 * Request naming, by addrId, the one delivery address to delete.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class DeleteAddressReqBean extends BaseReqBean {

    public String addrId = "";//收货地址ID
}
