/*
 * Password reset request carrying the new password twice, with the SMS code and phone number.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class ForgetPwdReqBean extends BaseReqBean{
    public String password = "";
    public String repassword = "";
    public String smsCode = "";
    public String tel = "";//手机号
}
