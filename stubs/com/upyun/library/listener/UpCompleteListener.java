// Stand-in for the UPYUN Android SDK 2.x (com.upyun.library), which Maven Central does not serve.
package com.upyun.library.listener;

/**
 * Told once when an upload ends: whether it worked, and a message (the stored path, or why it
 * failed).
 */
public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
