/*
 * Holds one text field, content, starting empty rather than null.
 */
package com.dalretec.car.bean.res;

public class AboutDataBean {

    public String content = "";

}
