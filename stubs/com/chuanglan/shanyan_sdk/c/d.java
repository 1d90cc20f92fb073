// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// c.d is the SDK's OpenLoginAuthListener.
package com.chuanglan.shanyan_sdk.c;

/**
 * Result of opening the sign-in page: getOpenLoginAuthStatus(code, result); 1000 means it opened.
 */
public interface d {
    void a(int code, String result);
}
