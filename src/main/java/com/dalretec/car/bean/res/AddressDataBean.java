/*
 * One address record whose ten fields are all strings starting empty; it implements Serializable,
 * so any field added later must also be serializable.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class AddressDataBean implements Serializable{
    public String isShow = "";//  0：选中，1，未选中
    public String contact = "";//   联系人
    public String addTimes = "";//    添加时间
    public String province = "";//   省
    public String phone = "";//   联系电话
    public String city = "";//   城市
    public String area = "";//   地区
    public String addrId = "";//   地址id
    public String addr = "";
    public String userId = "";
}
