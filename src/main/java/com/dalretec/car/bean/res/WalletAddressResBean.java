/*
 * Response wrapper whose result field holds one WalletAddressResultBean.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

public class WalletAddressResBean extends BaseResBean {
	public WalletAddressResultBean result;
}
