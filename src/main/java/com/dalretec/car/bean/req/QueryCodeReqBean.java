/*
 * Standalone phone holder; it lacks the num, key and userId fields of BaseReqBean.
 */
package com.dalretec.car.bean.req;

public class QueryCodeReqBean {
    public String tel = "";//手机号
}
