package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * Serializable so the home data that contains it can be passed along.
 */
public class BannersBean implements Serializable {

    //    bannerList [广告 list]
    //    |_clickUrl link 地址 String
    //    |_photoUrl 图片地址 String
    //            |_clickType  点击类型: 1:商品广告 2:网页广告 3:文章广告 4:文章广告  5:商品广告
    //            | 2.clickUrl 网页广告的 url
    //            | 3.clickUrl 文章广告 id
    //            | 4.其它没有 为 0
    //            | 5.clickUrl 商品广告 id
    //    |_bType banner 广告类型：0:APP-banner 1:H5-banner

    public String clickUrl = "";
    /**
     * The meaning of clickUrl depends on clickType: a web URL, an article id, or a goods id, or
     * "0" when no target applies.
     */
    public String photoUrl = "";
    public String bType = "";
    /**
     * Kept as a string code, so it must be compared as text, not as a number.
     */
    public String clickType = "";

}
