/*
 * Pairs an ArticlesDescBean with its list of ArticleDescCommentBean comments.
 */
package com.dalretec.car.bean.res;

import java.util.List;

public class ArticleDescDataBean {

    public List<ArticleDescCommentBean> commentsList;
    public ArticlesDescBean article;

}
