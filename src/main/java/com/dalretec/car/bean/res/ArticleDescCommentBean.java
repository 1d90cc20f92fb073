package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * Serializable, so comment lists can be handed between screens.
 */
public class ArticleDescCommentBean implements Serializable{
    public String createTime = "";//发表时间
    public String headUrl = "";//头像 URL
    public String nikeName = "";//昵称
    public String photosUrl = "";//评论图片路径
    public String content = "";//评论内容
    /**
     * Carries the total comment count on each comment, repeated per item.
     */
    public String evaluationCount = "";//总评论数量

}
