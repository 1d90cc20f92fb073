/*
 * Pairs an AccountBean with a UserInfoBean; both start null.
 */
package com.dalretec.car.bean.res;

public class AccountDataBean {

    public AccountBean account;
    public UserInfoBean user;

}
