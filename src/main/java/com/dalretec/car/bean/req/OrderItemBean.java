package com.dalretec.car.bean.req;

public class OrderItemBean {
    /**
     * Line item for an order.
     */
    public String productId = "";//（String,必填） 商品类目,productId里面存放的是具体的商品id
    public String quantity = "";//(String,必填)箱数
      public Object  specs = null;//(dynamic,选填) 规格,字符串或对象(请起名specs)
}
