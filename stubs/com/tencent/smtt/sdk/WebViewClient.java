// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.sdk;

/**
 * Navigation events; the base does nothing. b(...) is the page-finished event.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void b(WebView view, String url) {
    }
}
