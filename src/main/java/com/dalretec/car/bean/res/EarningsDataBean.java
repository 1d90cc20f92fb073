package com.dalretec.car.bean.res;

/**
 * 收入明细实体
 **/
public class EarningsDataBean {

    /**
     * The amount is a string and must be parsed before any arithmetic.
     */
    public String money = "";//金额 String
    public String createTime = "";//创建时间 String
    public String beName = "";//交易名称 String

}
