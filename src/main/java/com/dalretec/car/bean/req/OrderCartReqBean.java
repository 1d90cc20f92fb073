package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class OrderCartReqBean extends BaseReqBean {
    /**
     * Every list field here is comma-separated and must line up entry by entry with goodsIds.
     */
    public String goodsIds = "";//商品id,bcId逗号分隔
    public String moneys = "";//需要支付的总价
    public String numbers = "";//数量
    public String goodsNames = "";
    public String goodsLogos = "";
    public String streNames = "";//店铺名，逗号分隔
    /**
     * Always sent as "1".
     */
    public String isSelf = ""; //根据产品数据下单，1传是（固定传1）。配件时只能专车上门服务
    public String moneyType = "";//支付方式 0 钱包  1 微信 2支付宝
    public String sotreIds = "";//商家id，逗号分隔
    public String addr = "";
    public String contact = "";//联系人
    public String phone = "";//手机号
    public String courierFees = "";//下单方式0自取或到店1快递7.3元3专车上门5
    public String yyTime = "";//预约时间
}
