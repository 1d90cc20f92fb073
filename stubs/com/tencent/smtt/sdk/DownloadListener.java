// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.sdk;

/**
 * Told when the page links to something to download rather than show.
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
