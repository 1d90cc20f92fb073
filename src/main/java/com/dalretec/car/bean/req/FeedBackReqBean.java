/*
 * Feedback request; problem type, text, photo URLs and contact phone are all strings defaulting to
 * empty.
 */
package com.dalretec.car.bean.req;

import com.dalretec.car.bean.base.BaseReqBean;

public class FeedBackReqBean extends BaseReqBean{
    public String pType = "";//问题类型 0系统提示2系统崩溃3频繁退出4无法登陆5使用建议6系统错误
    public String content= "";//反馈问题
    public String photosUrl = "";
    public String phone = ""; //联系方式
}
