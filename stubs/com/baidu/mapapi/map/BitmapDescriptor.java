// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.mapapi.map;

/**
 * An image for a marker, given by its resource id.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
