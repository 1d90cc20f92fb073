/*
 * Response wrapper whose result field is a list of ShippingsDataBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

public class ShippingsResBean extends BaseResBean {
	public List<ShippingsDataBean> result;

}
