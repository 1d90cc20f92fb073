/*
 * Transfer request; the amount is a string, not a number.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

/**
 * 资金转出转入请求
 */
public class OutInReqBean extends BaseReqBean {
    public String to = "";//收账人手机号
    public String amount = "";//金额
}
