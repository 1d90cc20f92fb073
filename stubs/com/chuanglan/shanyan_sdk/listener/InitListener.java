// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Result of init; 1022 means the SDK is ready.
 */
public interface InitListener {
    void getInitStatus(int code, String result);
}
