package com.dalretec.car.api;

/**
 * UrlConstants
 * 接口地址
 */
public class UrlConstants {
    /***************************网络接口API*******************************/
    //接口baseUrl，可由系统属性 car.baseUrl 指定（须在本类加载前设置）
    public static String baseUrl=System.getProperty("car.baseUrl", "https://www.carservice.example:8443/appServer/");
    //查询接口
    public static String queryUrl=baseUrl+"appQuery/query";
    //写入接口
    public static String writeUrl=baseUrl+"appWrite/write";
    //协议地址
    public static String protocolPath="api/protocol";

}
