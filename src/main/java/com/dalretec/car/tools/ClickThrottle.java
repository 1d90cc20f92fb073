/*
 * Turns off a view's clicks for a while; throttleClick uses a fixed three-second window.
 */
package com.dalretec.car.tools;

import android.view.View;

/**
 * 节流器
 */
public class ClickThrottle {

    /**
     * 单击事件节流
     */
    public static void throttleClick(View view) {
        disableClickFor(view, 3 * 1000);
    }

    /**
     * view在毫秒内不可点击
     */
    public static void disableClickFor(final View view, int ms) {
        // A null view or an ms of zero or less does nothing. Otherwise clicks come back after ms
        // through the view's message queue.
        if (view != null && ms > 0) {
            view.setClickable(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, ms);
        }
    }

}
