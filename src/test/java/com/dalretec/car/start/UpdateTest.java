/*
 * Checks the update offer against releases published on the test server. An optional release shows
 * a dialog with a cancel button while the main list still fills. A forced release hides cancel,
 * holds the list back and hands the downloaded package to the system installer. The settings
 * screen reports no version, the latest version or a newer one. Every test withdraws its release
 * and closes all dialogs afterwards, and versionDialog is the shared wait for the update dialog.
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.mine.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** S5: a reply carrying a newer version offers the update; the settings screen checks the version. */
public class UpdateTest extends AppTest {

    /**
     * Runs after each test, failed or not, so a published release or an open dialog cannot reach
     * the next test.
     */
    @After
    public void withdrawRelease() {
        server.publishRelease(null, null, null);
        DialogHelper.dismissAll();
    }

    private static Dialog versionDialog() {
        // Polls until the latest dialog is showing and holds the update button, so a loading
        // dialog or any other dialog does not match.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_version_update) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Each caller has published 9.9.9 before waiting.
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.tv_target_version)).getText().toString());
        return dialog;
    }

    private static int hotGoods(MainActivity main) {
        // Row count of the main list, used to tell whether the reply's goods were applied.
        return ((ListView) main.findViewById(R.id.mlv_list)).getAdapter().getCount();
    }

    @Test
    public void anOptionalUpdateIsOfferedAndTheReplyStillServes() {
        server.publishRelease("9.9.9", "0", "修复若干问题");
        MainActivity main = start(MainActivity.class);
        Dialog dialog = versionDialog();
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The list still fills although the optional dialog is open.
        waitFor(() -> hotGoods(main) > 0);
        View later = dialog.findViewById(R.id.tv_version_cancle);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateHoldsTheReplyAndDownloads() {
        server.publishRelease("9.9.9", "1", "");
        MainActivity main = start(MainActivity.class);
        Dialog dialog = versionDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_version_cancle).getVisibility());
        idleFor(500);
        // With the forced update the list is still empty after idling, so the reply has not been
        // applied.
        assertEquals(0, hotGoods(main));

        // The package downloads; no silent install here, so the system installer opens on it,
        // although this app may not yet install packages.
        assertFalse(app().getPackageManager().canRequestPackageInstalls());
        dialog.findViewById(R.id.tv_version_update).performClick();
        // The download finishes asynchronously; peek waits without consuming the intent that
        // getNextStartedActivity then takes.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dalretec.car.inter.MyFileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().matches("/files/apk/\\d+\\.apk"));
        // The read grant lets the installer open the content URI handed out by the file provider.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void settingsChecksTheVersion() {
        SettingActivity settings = start(SettingActivity.class);
        waitForReply();
        click(settings, R.id.llt_versions);
        waitForReply();
        // No release is published yet, so the check has no version to compare.
        assertEquals("未获取到版本信息", lastToast());

        // the installed version
        server.publishRelease("1.0.0", "0", "");
        click(settings, R.id.llt_versions);
        waitForReply();
        assertEquals("当前已是最新版本", lastToast());

        server.publishRelease("9.9.9", "0", "");
        // A fresh settings screen checks on start and relabels the row; the dialog it opens is
        // dismissed so that the row's click must bring it back.
        SettingActivity again = start(SettingActivity.class);
        waitFor(() -> text(again, R.id.tv_versions).equals("发现新版本"));
        DialogHelper.dismissVersionDialog();
        click(again, R.id.llt_versions);
        versionDialog();
    }
}
