// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Result of the pre-fetch of the phone number.
 */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
