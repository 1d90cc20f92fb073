/*
 * Article entity whose nine fields, counts included, are strings starting empty, so numeric values
 * must be parsed before use.
 */
package com.dalretec.car.bean.res;

/**
 * 文章实体
 **/
public class ArticleBean {

    public String commentsNumber = "";//评论数
    public String cbId = "";//发现 ID
    public String Introduction = "";//简介
    public String createTime = "";//创建时间
    public String browseNumber = "";//浏览次数
    public String smallPhoto = "";
    public String title = "";
    public String likeNumber = "";
    public String content = "";


}
