package com.dalretec.car.bean.res;

/**
 * Each field defaults to an empty string, so a missing field reads as empty rather than null.
 */
public class ArticlesDescBean {

    public String content = "";//内容 String
    public String title = "";//标题 String
    public String nikeName = "";//作者名字 String
    public String headUrl = "";//文章头像 String
    public String topPhotoUrl = "";//文章图 String
    public String createTime = "";//创建时间 String
    public String browseNumber = "";//浏览数 String
}
