/*
 * Groups the article and banner lists of one forum response; both lists are null until assigned.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.res.ArticleBean;
import com.dalretec.car.bean.res.BannerBean;

import java.util.List;

public class CarBBsDataBean {
    public List<ArticleBean> articleList;
    public List<BannerBean> bannerList;
}
