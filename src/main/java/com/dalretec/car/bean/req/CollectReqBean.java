package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class CollectReqBean extends BaseReqBean {
    /**
     * wpId is read according to cType.
     */
    public String wpId = "";// 无忧加油站ID  维修保养项目ID
    public int cType = 0;// 类型0无忧加油站 1维修保养服务项目 2用油分析 3保养里程
}
