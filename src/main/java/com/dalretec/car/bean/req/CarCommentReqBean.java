package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

/**
 * Paged list filtered by bType.
 */
public class CarCommentReqBean extends BasePageReqBean {
    public String bType = "";//类型 0首页轮播 1版头 2 普通文章
}
