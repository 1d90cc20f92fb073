/*
 * Response wrapper that exposes a PromoDataBean under the name result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class PromoResBean extends BaseResBean {
	public PromoDataBean result;

}
