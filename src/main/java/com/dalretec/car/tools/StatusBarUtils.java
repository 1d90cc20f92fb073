/*
 * Switches an activity's status bar between a transparent overlay and an opaque light style, both
 * built on the same layout flags so content keeps drawing under the bar. Both public methods go
 * through apply, which writes the system UI flags and the bar colour only when each differs from
 * what the window already has.
 */
package com.dalretec.car.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 * Called on every scroll event, so a style already in place is not set again.
 */
public class StatusBarUtils {

    /**
     * Lets the layout extend under the status bar while keeping insets steady when bar visibility
     * changes.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void applyTransparentStyle(Activity activity) {
        apply(activity, LAYOUT_FLAGS, Color.TRANSPARENT);
    }

    /**
     * 白色状态栏，深色图标（6.0以下系统不支持深色图标，用半透明黑色）
     */
    public static void applyOpaqueStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            apply(activity, LAYOUT_FLAGS | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, Color.WHITE);
        } else {
            // Black at alpha 80 of 255, about 31% opacity.
            apply(activity, LAYOUT_FLAGS, Color.argb(80, 0, 0, 0));
        }
    }

    private static void apply(Activity activity, int uiFlags, int color) {
        // setStatusBarColor and getStatusBarColor exist from API 21, so older systems and a null
        // activity are left untouched.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // The whole flag word is compared, so any other bit set on the decor view counts as a
        // difference and is cleared by the write.
        if (decorView.getSystemUiVisibility() != uiFlags) {
            decorView.setSystemUiVisibility(uiFlags);
        }
        if (window.getStatusBarColor() != color) {
            // The window must draw the system bar background for the colour set next to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
