// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
