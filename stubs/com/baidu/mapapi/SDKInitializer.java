// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing here; the Baidu SDK's initialize sets up the map engine.
     */
    public static void initialize(Context context) {
    }
}
