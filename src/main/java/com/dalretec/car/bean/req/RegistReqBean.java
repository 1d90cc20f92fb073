/*
 * Registration fields in snake_case; it does not extend BaseReqBean, so no userId is attached.
 */
package com.dalretec.car.bean.req;

public class RegistReqBean {
    public String nick_name = "";
    public String tel = "";
    public String promoter_code = "";
    public String  sms_code= "";
    public String  password= "";
    public String repassword = "";
}
