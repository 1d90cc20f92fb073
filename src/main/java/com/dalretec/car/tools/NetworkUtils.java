/*
 * Reports whether the device has an active, connected network, using the application context held
 * by xUtils.
 */
package com.dalretec.car.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.xutils.x;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that case counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network.
        return info != null && info.isConnected();
    }
}
