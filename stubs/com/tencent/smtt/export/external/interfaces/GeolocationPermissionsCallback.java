// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.export.external.interfaces;

/**
 * Answer to a page's request for the device location.
 */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
