// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Looks places up without the map service. The one place it knows is the device's location fix
 * (LocationClient's settings): its city name geocodes to the fix's point, and a point within
 * PLACE_RADIUS degrees of it reverse-geocodes to the fix's area code. Anything else is
 * RESULT_NOT_FOUND, unless a test has set the reverse answer. Answers come through the listener
 * on the main looper.
 */
public class GeoCoder {
    static final double PLACE_RADIUS = 0.1;

    private static ReverseGeoCodeResult testReverseGeoCodeResult;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        BDLocation place = LocationClient.configuredLocation();
        String city = place.getCity();
        // option.city is never read here, while Baidu's service searches for the address within
        // that city.
        if (option.address != null && city != null
                && (option.address.equals(city) || (option.address + "市").equals(city))) {
            result.setLocation(new LatLng(place.getLatitude(), place.getLongitude()));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        answer(() -> listener.onGetGeoCodeResult(result));
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final ReverseGeoCodeResult result;
        if (testReverseGeoCodeResult != null) {
            result = testReverseGeoCodeResult;
        } else {
            result = new ReverseGeoCodeResult();
            BDLocation place = LocationClient.configuredLocation();
            LatLng point = option.location;
            if (point != null && place.getAdCode() != null
                    && Math.abs(point.latitude - place.getLatitude()) <= PLACE_RADIUS
                    && Math.abs(point.longitude - place.getLongitude()) <= PLACE_RADIUS) {
                // Only the point and area code are filled; Baidu's answer also carries the address
                // and the nearby places.
                result.setLocation(point);
                result.setAdcode(Integer.parseInt(place.getAdCode()));
            } else {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
        }
        answer(() -> listener.onGetReverseGeoCodeResult(result));
        return true;
    }

    /** Hands an answer to the listener on the main looper, unless destroyed by then. */
    private void answer(final Runnable toListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    toListener.run();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * For tests: the answer every later reverseGeoCode gives; null goes back to looking it up.
     */
    public static void setReverseGeoCodeResult(ReverseGeoCodeResult result) {
        testReverseGeoCodeResult = result;
    }
}
