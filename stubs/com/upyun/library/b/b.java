// Stand-in for the UPYUN Android SDK 2.x (com.upyun.library), which Maven Central does not serve.
// b.b is the SDK's upload progress listener (listener.UpProgressListener).
package com.upyun.library.b;

/**
 * Upload progress in bytes: how much is sent out of the total.
 */
public interface b {
    void a(long bytesWritten, long contentLength);
}
