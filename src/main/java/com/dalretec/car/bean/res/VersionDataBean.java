package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * Version info carried in the response envelope.
 */
public class VersionDataBean implements Serializable {

    /**
     * A dotted string such as 1.2.3, which an integer parse does not accept.
     */
    private String androidCode = "";//版本号，如1.2.3
    private String isUpdate = "";//1强制更新
    private String note = "";//更新内容
    private String dowAddr = "";//下载地址

    /**
     * Getters return the empty defaults when a field was never set.
     */
    public String getAndroidCode() {
        return androidCode;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getNote() {
        return note;
    }

    public String getDowAddr() {
        return dowAddr;
    }
}
