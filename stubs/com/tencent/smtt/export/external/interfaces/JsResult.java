// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.export.external.interfaces;

/**
 * Answer to a JavaScript alert; a() confirms it.
 */
public interface JsResult {
    void a();
}
