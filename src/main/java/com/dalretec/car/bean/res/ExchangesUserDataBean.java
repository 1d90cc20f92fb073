/*
 * One user order record held as eight strings starting empty; type separates buying from selling.
 */
package com.dalretec.car.bean.res;

public class ExchangesUserDataBean {
    public String id = "";
    public String guestId = "";
    public String count = "";
    public String realCount = "";
    public String status = "";
    public String price = "";
    public String createDate = "";
    public String type = "";// BCA:买入 BCZY:卖出

}
