/*
 * Withdrawal request whose amount is a whole int, unlike the string money field of
 * WithDrawReqBean.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class WithDrawApplyReqBean extends BaseReqBean {

            public int price = 0;//提现金额(元)
}
