package com.dalretec.car.bean.res;

import java.io.Serializable;

public class HomeIconBean implements Serializable {
    /**
     * "1" means the icon is shown, and null or anything else means it is not.
     */
    public String isShow = "";//  是否显示 1:现实  null:不显示
    public String id = "";//  图标 ID
    public String name = "";//  图标名称


}
