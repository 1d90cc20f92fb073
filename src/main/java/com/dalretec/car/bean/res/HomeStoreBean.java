/*
 * Serializable store entry with image, id and name, each starting empty.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class HomeStoreBean implements Serializable {
    public String storeLog = "";//商家图片
    public String storeId = "";//ID
    public String storeName = "";//商家名称
}
