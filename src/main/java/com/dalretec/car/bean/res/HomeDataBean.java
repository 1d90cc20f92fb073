package com.dalretec.car.bean.res;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {

    /**
     * Every list may be null when the response omits it.
     */
    public List<BannersBean> bannerList;

    public List<HomeIconBean> icon;// icon列表

    public List<HomeHeadInfoBean> headInfo;//头条列表

    public List<GoodsDataBean> hotGoods;//   热门产品

    /**
     * A null value means no activity gift is offered.
     */
    public HomeWindowBean activityGift;// 是否有活动赠送类型 1,0:是 null:否

    public HomeCarBean car;// 车牌IP

    /**
     * A null value means no popup should be shown directly.
     */
    public HomeWindowBean opupWindow;// 是否有 弹框思维类型  有：直接显示，没有：get请求

    public List<HomeStoreBean> starShop;

    /**
     * A null value means no registration gift is offered.
     */
    public HomeWindowBean registeredGift;// 是否有注册赠送类型: 1,0:是null: 否

}
