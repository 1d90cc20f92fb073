/*
 * Groups five amount fields kept as text, each starting empty rather than null.
 */
package com.dalretec.car.bean.res;

public class AccountBean {

    public String balance = "";//   余额
    public String withDrawing = "";//   冻结金额
    public String enabledMoney = "";//   可提现金额
    public String integral = "";//   积分
    public String xiaofeiJifen = "";//   消费积分

}
