/*
 * Response with an access token, openid and error text, plus the inherited code, msg and version
 * fields.
 */
package com.dalretec.car.bean;

import com.dalretec.car.bean.base.BaseResBean;

public class WXAuthResBean extends BaseResBean {
    public String access_token = "";//接口调用凭证
    public String openid = "";//普通用户的标识，对当前开发者帐号唯一
    public String errmsg = "";
}
