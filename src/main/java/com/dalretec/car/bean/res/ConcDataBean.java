/*
 * One trade record: count, price, two dates, type and both party ids, each starting empty.
 */
package com.dalretec.car.bean.res;

public class ConcDataBean {

    public String count = "";//  币数
    public String price = "";//   价格
    public String createDate = "";//   创建时间
    public String occDate = "";//    完成时间
    public String type = "";
    public String buyerId = "";//     卖出方
    public String sellerId = "";// 买入方

}
