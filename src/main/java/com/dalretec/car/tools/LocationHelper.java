/*
 * Wraps one location client stored statically in RabbitCarAppaction. The first LocationHelper
 * creates that client with the options from getLocationOption, and later instances reuse it
 * unchanged. registerListener attaches callbacks to it, and startLocation starts it if it is not
 * already running.
 */
package com.dalretec.car.tools;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalretec.car.contants.RabbitCarAppaction;

public class LocationHelper {

    private LocationClientOption locationOption;

    public LocationHelper(Context context) {
        // Only the helper that creates the client applies its options; a client that already
        // exists keeps the options it was given.
        if (RabbitCarAppaction.locationClient == null) {
            RabbitCarAppaction.locationClient = new LocationClient(context);
            RabbitCarAppaction.locationClient.setLocOption(getLocationOption());
        }
    }

    /**
     * Returns false and registers nothing for a null listener. The shared client must exist, which
     * the constructor arranges.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            RabbitCarAppaction.locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Built once per helper and cached. A scan span of 3000 asks for a new fix every three
     * seconds, with address and POI results but without GPS, altitude or direction.
     */
    public LocationClientOption getLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();

            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            locationOption.setCoorType("bd09ll");//设置返回经纬度坐标类型
            locationOption.setScanSpan(3000);//设置发起定位请求的间隔，单位ms
            locationOption.setIsNeedAddress(true);//设置是否需要地址信息
            locationOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);//设置是否需要设备方向结果
            locationOption.setLocationNotify(false);//设置是否当GPS有效时输出GPS结果
            locationOption.setIgnoreKillProcess(true);//设置是否在stop的时候不杀死定位进程
            locationOption.setIsNeedLocationDescribe(false);//设置是否需要位置语义化结果
            locationOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果
            locationOption.SetIgnoreCacheException(false);
            locationOption.setOpenGps(false);//设置是否开启Gps定位
            locationOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        }
        return locationOption;
    }

    public void startLocation() {
        // A client that is already started is left alone; when there is no client, startup is
        // handed to RabbitCarAppaction.startLocation.
        if (RabbitCarAppaction.locationClient != null) {
            if (!RabbitCarAppaction.locationClient.isStarted()) {
                RabbitCarAppaction.locationClient.start();
            }
        } else {
            RabbitCarAppaction.startLocation();
        }
    }
}
