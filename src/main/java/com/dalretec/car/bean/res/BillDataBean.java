package com.dalretec.car.bean.res;

public class BillDataBean {

    /**
     * The type codes are strings, so they must be compared as text.
     */
    public String beType = "";//类型 1,1:充值入账, 2 培训费入账, 3:奖励入账, 4:入账,5,销售收入, 6,7: 消费 ,8:发送红包, 9:抢红包   String
    public String money = "";//金额 double
    public String beName = "";//交易名称 String
    public String createTime = "";//创建时间 String

}
