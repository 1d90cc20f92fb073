// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Result of opening the sign-in page; 1000 means it opened.
 */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
