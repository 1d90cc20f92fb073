package com.dalretec.car.bean.res;

/**
 * Product photo, e.g. {"path":"img/20180719/3306725406880256.jpg"}.
 */
public class PhotoBean {
    /**
     * A relative path as in the example, with no scheme or host.
     */
    public String path = "";//图片路径
}
