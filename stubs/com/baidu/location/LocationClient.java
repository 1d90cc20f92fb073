// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the location fix named by system properties, on the main looper, to each registered
 * listener when started (and again on requestLocation). Unset properties take the default fix,
 * a point in Hangzhou:
 * baidu.location.latitude (30.264063), baidu.location.longitude (120.135022),
 * baidu.location.radius (0, no accuracy given), baidu.location.province (浙江省),
 * baidu.location.city (杭州市), baidu.location.adcode (330106).
 */
public class LocationClient {
    public static final String LATITUDE_PROPERTY = "baidu.location.latitude";
    public static final String LONGITUDE_PROPERTY = "baidu.location.longitude";
    public static final String RADIUS_PROPERTY = "baidu.location.radius";
    public static final String PROVINCE_PROPERTY = "baidu.location.province";
    public static final String CITY_PROPERTY = "baidu.location.city";
    public static final String ADCODE_PROPERTY = "baidu.location.adcode";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here, unlike the Baidu SDK, so a scan span brings no repeated fixes.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    /**
     * Gives the fix again; does nothing before start().
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation location = configuredLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    /**
     * The fix the system properties name (see the class comment).
     */
    public static BDLocation configuredLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty(LATITUDE_PROPERTY, "30.264063")));
        location.setLongitude(Double.parseDouble(System.getProperty(LONGITUDE_PROPERTY, "120.135022")));
        location.setRadius(Float.parseFloat(System.getProperty(RADIUS_PROPERTY, "0")));
        location.setProvince(System.getProperty(PROVINCE_PROPERTY, "浙江省"));
        location.setCity(System.getProperty(CITY_PROPERTY, "杭州市"));
        location.setAdCode(System.getProperty(ADCODE_PROPERTY, "330106"));
        return location;
    }
}
