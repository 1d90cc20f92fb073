package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

/**
 * 提交商品/订单
 */
public class OrderGoodReqBean extends BaseReqBean {
    /**
     * Places an order for one goods item.
     */
    public String goodsId = "";//商品id
    public String money = "";//需要支付的总价
    public String number = "";//数量
    public String goodsName = "";
    public String goodsLogo = "";
    public String streName = "";//店铺名
    /**
     * Always sent as "1".
     */
    public String isSelf = ""; //根据产品数据下单，1传是（固定传1）。配件时只能专车上门服务
    public String moneyType = "";//支付方式 0 钱包  1 微信 2支付宝
    public String sotreId = "";//商家id
    public String addr = "";
    public String contact = "";//联系人
    public String phone = "";//手机号
    /**
     * Same code set as courierFees in the cart request.
     */
    public String courierFees = "";//下单方式0自取或到店1快递7.3元3专车上门5
    public String yyTime = "";//预约时间
    public String rcId = "";//优惠券记录id
}
