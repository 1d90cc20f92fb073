package com.dalretec.car.bean.res;

public class HomekjsBean {
    /**
     * biPrice : 0.000011
     * originalPrice : null
     * jifenPrice : 0.00
     * subTitle : 34444
     * name : 测试商品
     * photo : {"path":"img/20180719/3306725406880256.jpg"}
     * id : 1dc18a915b8042ddb78790b77038e71c
     * type : 0.0
     */

    public String biPrice = "";//     消耗比特币
    public String originalPrice = "";//   原价
    public String jifenPrice = "";//  积分价
    public String subTitle = "";//  活动主题
    public String name = "";//   产品名
    /**
     * Null when the response has no photo.
     */
    public PhotoBean photo;//  产品图片
    public String id = "";// 商品id     String
    /**
     * "0.0" and "0" mean different things, so compare the exact strings and never compare them as
     * numbers.
     */
    public String type = "";// 0.0: 新人 0: 商品
}
