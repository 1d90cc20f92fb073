package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

/**
 * Paged query of account fund records filtered by type.
 */
public class AcountReqBean extends BasePageReqBean {
    public String type = "";//资金类型哦 1收入 3 提现 2 支出
}
