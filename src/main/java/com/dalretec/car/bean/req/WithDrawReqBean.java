/*
 * Withdrawal request with amount, channel type, account, bank name and bank address, all strings.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class WithDrawReqBean extends BaseReqBean {
    public String money = "";
    public String applyType = "";//提现类型 0微信  1 支付宝  2银联卡
    public String account = "";
    public String bankName = "";
    public String bankAddress = "";//账户地址
}
