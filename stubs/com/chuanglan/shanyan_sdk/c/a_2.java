// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// c.a_2 is the SDK's GetPhoneInfoListener.
package com.chuanglan.shanyan_sdk.c;

/**
 * Result of the pre-fetch of the phone number: getPhoneInfoStatus(code, result).
 */
public interface a_2 {
    void a(int code, String result);
}
