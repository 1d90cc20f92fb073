/*
 * Cart delete request; the one bcId string can name several cart ids.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class CartDeleteReqBean extends BaseReqBean {
   public String bcId = "";//购物车id ,逗号分隔
}
