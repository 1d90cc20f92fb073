package com.dalretec.car.bean.res;

import java.io.Serializable;

public class HomeWindowBean implements Serializable {

    public String photoUrl = "";// 图片    String
    public String clickUrl = "";// 新人 赠送标题    String
    public String clickType = "";// 点击类别  1：商品广告  2:网页广告 3：文章广告  5:商品广告
    public String price = "";// 金额    double
    public String title = "";// 新人 标题    String
    public String rcId = "";// 优惠卷id    String
    public String url = "";
    /**
     * Client-side state that starts at 0.
     */
    public int index = 0;//  0 未开始 1 通过获取坐标  2 通过本地图片
}
