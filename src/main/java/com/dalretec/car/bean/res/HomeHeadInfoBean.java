/*
 * Serializable headline reference: title and id, both starting empty.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class HomeHeadInfoBean implements Serializable {
    public String title = "";//头条标题
    public String headInfoId = "";//头条 ID

}
