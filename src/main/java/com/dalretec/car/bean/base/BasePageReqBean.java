/*
 * Adds paging to requests: page starts at 1 and limit at AppConstants.PAGE_LIMIT.
 */
package com.dalretec.car.bean.base;

import com.dalretec.car.contants.AppConstants;

public class BasePageReqBean extends BaseReqBean {

    public int page = 1;
    public int limit = AppConstants.PAGE_LIMIT;
}
