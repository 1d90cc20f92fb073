/*
 * One gain record mixing types: quantity and type default to 0, realAuth to false, strings to
 * null.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BasePageResBean;

public class GainRecordRowsBean extends BasePageResBean {

    public String personId;
    public String tel;
    public int quantity;
    public boolean realAuth;
    public String createDate;
    public String balance;
    public int type;

}
