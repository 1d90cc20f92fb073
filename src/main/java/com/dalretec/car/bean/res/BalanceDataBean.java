/*
 * Holds one balance value as a string that starts empty.
 */
package com.dalretec.car.bean.res;

public class BalanceDataBean {

    public String balance = "";// 可以消费的余额

}
