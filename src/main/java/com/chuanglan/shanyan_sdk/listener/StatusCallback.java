/*
 * Callback interface that reports an integer status with a result string.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface StatusCallback {
    void onStatus(int status, String result);
}
