/*
 * Response wrapper whose data field is a list of UpkeepRecordDataBean entries.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.List;

/**知识保养浏览记录*/
public class UpkeepRecordResBean extends BaseResBean {
	public List<UpkeepRecordDataBean> data;

}
