// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
// sdk.c is the SDK's QbSdk; without an X5 core the system WebView is used, which is what
// onViewInitFinished(false) tells the app.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    private static boolean downloadWithoutWifi;

    /**
     * QbSdk.PreInitCallback: a() = onCoreInitFinished, a(boolean) = onViewInitFinished.
     */
    public interface a_2 {
        void a();

        void a(boolean isX5Core);
    }

    /** setDownloadWithoutWifi */
    public static void a(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    /**
     * initX5Environment: reports on the main looper that the X5 core is not there.
     */
    public static void b(Context context, final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(false);
                    callback.a();
                }
            }
        });
    }
}
