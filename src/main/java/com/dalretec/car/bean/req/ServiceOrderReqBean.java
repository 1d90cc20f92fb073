package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class ServiceOrderReqBean extends BaseReqBean {
    /**
     * Orders services from one store; number is an int unlike the other order beans.
     */
    public String storeId = ""; //商家id
    public String goodsIds = "";//商品id ,逗号分隔
    public String money = "";//支付总金额  红利余额creditsBalance或红包余额redBalance
    public int number = 0;//商品数量
    public String streName = "";//店铺name
    public String goodsName = "";//商品name
    public String moneyType = "";//0钱包 1微信2支付宝
    public String goodsPrice = "";//商品价格
    public String addr = "";
    public String yyTime = "";//预约时间
    public String rcId = "";//优惠券记录id
}
