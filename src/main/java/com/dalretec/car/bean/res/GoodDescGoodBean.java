package com.dalretec.car.bean.res;

public class GoodDescGoodBean {

    /**
     * All prices are strings and must be parsed before any arithmetic.
     */
    public String presentPrice = "";//   现价
    public String originalPrice = "";//   原价
    public String buyNumber = "";//  诚心购按钮
    public String isGoodsCollection = "";//  是否关注
    public String goodsId = "";//     产品 ID
    public String photosUrl = "";//   banner 图片
    public String goodsName = "";
    /**
     * The comment on this line says product name, but goodsName also exists, so check which field
     * the server fills.
     */
    public String content = "";//   产品名
    public String courierFees = "";//   快递费
    public String logistics = "";//   物流

    public String yh = "";//   优惠


    public String service = "";//   服务
    public String inventory = "";//     现存量
    public String logoUrl = "";//  产品图片
    public String gcId = "";//   产品类 方式
    public String cprice = "";// String  消耗积分

    /**
     * The quantity starts at "1" so a fresh item is never ordered as zero.
     */
    public String number = "1";//数量默认为1
}
