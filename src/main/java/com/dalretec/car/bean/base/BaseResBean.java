/*
 * Common response fields: a code where 0 means success, a message text, and version data that
 * stays null unless set.
 */
package com.dalretec.car.bean.base;

import com.dalretec.car.bean.res.VersionDataBean;

import java.io.Serializable;

public class BaseResBean implements Serializable {
    public VersionDataBean version;
    public String msg = ""; //返回错误返回的文本信息
    public int code = 0;    //业务outCode代码，请求成功时返回0
}
