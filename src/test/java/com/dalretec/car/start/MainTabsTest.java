/*
 * Checks the main screen's bottom tabs and its back-key exit. Tabs are switched by checking their
 * radio buttons, and the visible tab is found by looking for the one added, non-hidden fragment.
 * Without a login the mine tab leaves the previous tab showing and starts LoginActivity; after
 * logging in the screen returns to home and mine opens. The second back press exits through
 * System.exit, which a temporary SecurityManager turns into an exception so the test JVM survives.
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.ui.forum.ForumFrament;
import com.dalretec.car.ui.home.HomeFrament;
import com.dalretec.car.ui.login.LoginActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.mine.MineFrament;
import com.dalretec.car.ui.store.StoreFrament;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** S2: the four tabs (mine asks for a login) and the double back press that leaves the app. */
public class MainTabsTest extends AppTest {

    /**
     * Returns the class of the one fragment that is added and not hidden, or null if there is
     * none. A second visible fragment fails the test.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                assertEquals("one tab at a time", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void tab(MainActivity main, int id) {
        ((RadioButton) main.findViewById(id)).setChecked(true);
        // The 300 ms idle lets the fragment switch finish before the caller checks it.
        idleFor(300);
    }

    @Test
    public void tabsSwitchAndMineAsksForALogin() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("isOnCreate", true));
        waitForReply();
        assertEquals(HomeFrament.class, shown(main));
        tab(main, R.id.rb_store);
        assertEquals(StoreFrament.class, shown(main));
        tab(main, R.id.rb_trade);
        assertEquals(ForumFrament.class, shown(main));

        // Without a login the mine button is unchecked again and the forum tab stays shown.
        tab(main, R.id.rb_mine);
        assertEquals(ForumFrament.class, shown(main));
        assertFalse(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // After logging in, idling 1.1 s lets the screen go back to home before mine is tried
        // again.
        idleFor(1100);
        assertEquals(HomeFrament.class, shown(main));
        tab(main, R.id.rb_mine);
        assertEquals(MineFrament.class, shown(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // onKeyUp is called directly. The first press is consumed and only shows the toast.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        // The second press within two seconds kills the process and exits; the exit is stopped here.
        SecurityManager none = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(none);
        try {
            main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException e) {
            // The status in the message shows the app exits with 1.
            assertEquals("exit 1", e.getMessage());
        } finally {
            // The manager is removed in finally, so later tests run without it even when an
            // assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        // Robolectric records the process kill before the exit instead of performing it.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
