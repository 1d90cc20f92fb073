/*
 * Request selecting one vehicle for its details by carId.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class CarDescReqBean extends BaseReqBean {
    public String carId = "";//车辆id
}
