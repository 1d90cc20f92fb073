/*
 * Starts the app with a hand-picked city that differs from the location fix and checks the switch
 * dialog both ways. Cancel keeps the saved city code, while confirm replaces it and reloads the
 * feed for the fixed city. switchDialog also waits for the picked city's feed, so each launch has
 * loaded before a button is tapped.
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.ui.logo.LogoActivity;
import com.dalretec.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** S6: the location fix (杭州市 by default) against a hand-picked city, and the switch dialog. */
public class CityTest extends AppTest {

    /**
     * Searches a view tree depth-first for a TextView whose text starts with the given string.
     * Matching on the prefix lets a row that carries more text still count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Dialog switchDialog(Activity main) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("定位显示你在杭州市，是否切换到杭州市",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("宁波市", text(main, R.id.tv_loca));
        // Meanwhile the picked city's feed loads.
        waitFor(() -> shows(main.findViewById(R.id.rcv_view), "鄞州汽车服务中心"));
        return dialog;
    }

    @Test
    public void aFixInAnotherCityOffersTheSwitch() {
        // Setting isFirst to false lets the splash lead to MainActivity, and idling 1.1 s lets the
        // splash's delayed start run.
        AppDataManager.getInstance().saveSelectedCity("宁波市", "330200");
        AppDataManager.getInstance().putString("isFirst", "false");
        LogoActivity logo = start(LogoActivity.class);
        idleFor(1100);
        MainActivity main = follow(logo, MainActivity.class);
        Dialog dialog = switchDialog(main);
        dialog.findViewById(R.id.tv_cancle).performClick();
        // Cancel leaves the saved code at the picked city's 330200.
        assertEquals("330200", AppDataManager.getInstance().getString("CITYCODE"));

        // A fresh MainActivity offers the switch again. Confirming saves 330100, and the feed
        // moves to that city's store.
        MainActivity again = start(MainActivity.class);
        switchDialog(again).findViewById(R.id.tv_sure).performClick();
        assertEquals("杭州市", text(again, R.id.tv_loca));
        assertEquals("330100", AppDataManager.getInstance().getString("CITYCODE"));
        waitFor(() -> shows(again.findViewById(R.id.rcv_view), "西湖汽车服务中心"));
        assertFalse(shows(again.findViewById(R.id.rcv_view), "鄞州汽车服务中心"));
    }
}
