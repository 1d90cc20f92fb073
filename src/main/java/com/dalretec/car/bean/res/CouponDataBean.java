package com.dalretec.car.bean.res;

import java.io.Serializable;

public class CouponDataBean implements Serializable{

    public String rcId = "";//优惠券 id
    public String price = "";//金额
    public String rcdescribe = "";//描述
    public String periodValidity = "";//有效期
    public String title = "";//标题：满 50 减 10
    public String dayNumber = "";// 领取后 30 天可用
    public String conditions = "";// 使用条件
    public String rb = "";// 消费积分
    /**
     * A string code where "1" means not activated and "2" means activated.
     */
    public String ucstate = "";// 使用状态 1： 未激活 2：已激活

}
