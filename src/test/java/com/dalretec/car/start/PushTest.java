/*
 * Sends the push SDK's broadcasts to the app and checks where each one leads. push sends one
 * broadcast with a single string extra and idles so the receiver runs; opened wraps the
 * notification-opened action. Foreground is set through the shadow ActivityManager's task list.
 * With MainActivity on top, code "1" opens the messages directly; with no tasks set, the
 * notification goes through the splash and guide first.
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.ui.logo.GuideActivity;
import com.dalretec.car.ui.logo.LogoActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.MessageActivity;

import java.util.Collections;

import org.junit.Test;

/** S4: JPush's broadcasts reach MyReceiver; opening a notification leads to the messages. */
public class PushTest extends AppTest {

    private static void push(String action, String key, String value) {
        app().sendBroadcast(new Intent(action).putExtra(key, value));
        idleFor(100);
    }

    private static void opened(String extra) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void inTheForegroundANotificationOpensTheMessages() {
        // A registration broadcast stores the ID in the static registrationId.
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-7");
        assertEquals("reg-7", AppConstants.registrationId);

        // Making MainActivity the top task is how the receiver sees the app as being in the
        // foreground.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        opened("{\"code\":\"2\"}");
        // Code "2" starts nothing, while code "1" below starts the messages.
        assertNull(shadowOf(app()).getNextStartedActivity());

        opened("{\"code\":\"1\"}");
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver's context
        // rather than an activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MessageActivity messages = start(MessageActivity.class, next);
        waitFor(() -> ((ListView) messages.findViewById(R.id.lv_list)).getAdapter().getCount() > 0);
    }

    @Test
    public void inTheBackgroundItGoesThroughTheSplash() {
        // With no task list set, the opened notification starts LogoActivity.
        opened("{\"code\":\"0\"}");
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        LogoActivity logo = start(LogoActivity.class, next);
        idleFor(1100);
        // The splash leads to the guide, whose skip button opens MainActivity, which then opens
        // the messages.
        GuideActivity guide = follow(logo, GuideActivity.class);
        click(guide, R.id.tv_tiaoguo);
        MainActivity main = follow(guide, MainActivity.class);
        follow(main, MessageActivity.class);
    }
}
