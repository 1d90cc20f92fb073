/*
 * One price and count pair, both strings starting empty.
 */
package com.dalretec.car.bean.res;

public class ExchangesBean {
    public String price = "";//    价格
    public String count = "";
}
