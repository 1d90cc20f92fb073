package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * 产品实体类---- 首页 + 搜索+ 商品+ 收藏列表
 **/
public class GoodsDataBean extends SearchStoreBean implements Serializable {

    public String gcId = "";//  产品id     String
    public String gcName = "";//    产品标题      String
    public String presentPrice = "";//  现价   String
    public String originalPrice = "";//  原价 double
    public String buyNumber = "";//  买的人数  int
    public String goodsId = "";//产品id String
    public String goodsName = "";//今日优质优选  String
    public String logoUrl = "";//产品图片 String
    public String specificationLabel = "";

    public String describe = "";// 产品描述
    public String serviceTag = "";// 服务
    public String cprice = "";// 兑换需消耗积分价格<br />参数1：为兑换需消耗的积分   String
    public String inventory = "";// 库存    String
    /**
     * Client-side quantity that starts at 1 and is not a server field.
     */
    public int chooseNum = 1;// 选择购买数量
}
