/*
 * Exposes setExtraInfoHead to page JavaScript through @JavascriptInterface and keeps only the most
 * recent key/value pair it received, which Java code reads back through getKey and getValue.
 */
package com.dalretec.car.config;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private Activity activity;
    private String key;
    private String value;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        setKey(key);
        setValue(value);
        Log.e("添加头信息", key + "," + value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
