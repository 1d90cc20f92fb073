// Stand-in for the UPYUN Android SDK 2.x (com.upyun.library), which Maven Central does not serve.
package com.upyun.library.listener;

/**
 * Upload progress in bytes: how much is sent out of the total.
 */
public interface UpProgressListener {
    void onRequestProgress(long bytesWritten, long contentLength);
}
