package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class EditAddressReqBean extends BaseReqBean {

    /**
     * Same request adds an address or, when addrId is set, edits it.
     */
    public String contact = "";//联系人
    public String phone = "";//手机号
    public String addr = "";//收货地址
    public String isShow = "";//是否默认地址 0是1否
    public String province = "";//省份
    public String city = "";//城市
    public String area = "";//区/县
    public String addrId = "";//地址ID，修改地址提供
}
