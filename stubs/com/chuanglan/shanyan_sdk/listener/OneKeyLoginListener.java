// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Result of the sign-in; 1000 gives the token JSON, 1011
 * means the user left the page.
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
