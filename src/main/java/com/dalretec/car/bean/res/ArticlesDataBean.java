/*
 * Article list item whose fields, unlike most beans here, have no defaults and stay null until
 * set.
 */
package com.dalretec.car.bean.res;

public class ArticlesDataBean {

    public String path;
    public String thumb;
    public String id;
    public String mediaType;
    public String title;
    public String createDate;
    public String subTitle;// 标题摘要
    public String description;// 描述
    public String url;// 视频路径
}
