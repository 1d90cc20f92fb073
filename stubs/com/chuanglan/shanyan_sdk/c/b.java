// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// c.b is the SDK's InitListener.
package com.chuanglan.shanyan_sdk.c;

/**
 * Result of init: getInitStatus(code, result); 1022 means the SDK is ready.
 */
public interface b {
    void a(int code, String result);
}
