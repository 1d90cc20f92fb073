// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Page events for the app's UI; the base does nothing. a(...) is the JavaScript alert, which the
 * base leaves unhandled (false).
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public boolean a(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
