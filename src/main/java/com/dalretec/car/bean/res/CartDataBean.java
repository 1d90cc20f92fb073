/*
 * One cart line; all nine fields, including prices, quantity and stock, are strings that start
 * empty rather than null.
 */
package com.dalretec.car.bean.res;

public class CartDataBean {

    public String presentPrice = "";//  现价
    public String bcId = "";//  购物车ID
    public String number = "";//数量
    public String sumPrice = "";//共计价格
    public String goodsName = "";//  产品名
    public String logoUrl = "";//图片
    public String inventory = "";//库存
    public String courierFees = "";
    public String cprice = "";
}
