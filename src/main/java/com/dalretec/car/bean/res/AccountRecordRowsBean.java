package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

/**
 * One account record row. It also inherits the page fields, though it is itself an element of a
 * page.
 */
public class AccountRecordRowsBean extends BasePageResBean {

    public String create_date;
    public String quantity;// " 金额",
    public String rec_type;//" 类型, 1:入金, 2:出金, 3:充值",
    public String receiptor_id;//" 收款方",
    public String receiptor_tel;//" 收款方手机号",
    public String show_id;//" 显示号",
    public String who_tel;//" 付款方手机号",

    /**
     * Takes the same codes as rec_type but as an int, and 0 means not set; nothing here keeps the
     * two fields in sync.
     */
    public int type = 0;// 1:入金, 2:出金, 3:充值",

}
