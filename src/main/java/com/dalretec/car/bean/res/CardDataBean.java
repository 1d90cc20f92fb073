package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * Bank card; Serializable so it can be passed between screens in an Intent.
 */
public class CardDataBean implements Serializable {
    /**
     * Empty defaults apply to any field that is never assigned.
     */
    public String id = "";
    public String realName = "";//持卡人
    public String cardNumber = "";//卡号
    public String kh = "";//开户行
}
