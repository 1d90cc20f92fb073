// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// c.c is the SDK's OneKeyLoginListener.
package com.chuanglan.shanyan_sdk.c;

/**
 * Result of the sign-in: getOneKeyLoginStatus(code, result); 1000 gives the token JSON, 1011
 * means the user left the page.
 */
public interface c {
    void a(int code, String result);
}
