/*
 * Callback interface that delivers an integer code with a result string.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface ResultCallback {
    void onResult(int code, String result);
}
