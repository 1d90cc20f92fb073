/*
 * Paged request identifying an article board by its cbId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BasePageReqBean;

public class ArticleDescReqBean extends BasePageReqBean {

    public String cbId = ""; //版头id
}
