/*
 * Identity request holding cardZ, cardF, a card number and a real name, all strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class IDCardReqBean extends BaseReqBean {
    public String cardZ = "";
    public String cardF = "";
    public String cardNumber = "";
    public String realName = "";
}
