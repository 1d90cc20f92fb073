/*
 * Groups a GoodDescGoodBean, its comment list and the total comment count as text.
 */
package com.dalretec.car.bean.res;

import java.util.List;

public class GoodDescDataBean {
    public String evaluationCount = "";// int  总评论数量
    public List<ArticleDescCommentBean> commentsList;//   评论列表
    public GoodDescGoodBean goods;
}
