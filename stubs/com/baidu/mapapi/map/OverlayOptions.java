// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.mapapi.map;

/**
 * What an overlay is to be; BaiduMap.addOverlay makes the overlay from it.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
