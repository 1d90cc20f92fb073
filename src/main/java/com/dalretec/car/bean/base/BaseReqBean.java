/*
 * Common request fields; userId is filled from AppUtils.getAccountUserId() each time a request
 * object is created, so it holds the account at construction time.
 */
package com.dalretec.car.bean.base;

import com.dalretec.car.tools.AppUtils;

public class BaseReqBean{
    public int num = 0;//当 num 等于-1 时，则不执行签名验证
    public String key = "";//md5(algorithm=md5&method=com.test.test&num=0&params={"username":"你好"})
    public String userId = AppUtils.getAccountUserId();
}
